// View binding for layout layout_title_skip (LinearLayout root), an include bound by
// SpeechPptResBinding.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Typed references for layout_title_skip. The private constructor leaves bind as the only way to
 * build one.
 */
public final class LayoutTitleSkipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Refers to the root itself, since bind passes rootView for both root and titleRoot.
     */
    @NonNull
    public final LinearLayout titleRoot;

    /**
     * Looked up by m_right_tv. bind throws if it is absent, so it is never null once constructed.
     */
    @NonNull
    public final TextView skipButton;

    private LayoutTitleSkipBinding(@NonNull LinearLayout root, @NonNull LinearLayout titleRoot,
            @NonNull TextView skipButton) {
        this.root = root;
        this.titleRoot = titleRoot;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleSkipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleSkipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only shapes layout params, then attaches by addView
        // when asked. That branch needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_title_skip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleSkipBinding bind(@NonNull View rootView) {
        int id;
        // If the lookup returns null, the break skips the return and control reaches the throw
        // with id still m_right_tv.
        missingId: {
            id = R.id.m_right_tv;
            TextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes these casts throw ClassCastException.
            return new LayoutTitleSkipBinding((LinearLayout) rootView, (LinearLayout) rootView,
                    skipButton);
        }
        // Uses the resource name of the missing id, so the error names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
