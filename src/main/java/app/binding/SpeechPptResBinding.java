// View binding for layout activity_speech_ppt_res (LinearLayout root), read by
// SpeechPptResActivity.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Binds a single child, so bind has one lookup and one possible missing id.
 */
public final class SpeechPptResBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * titleBar is a nested binding over the title_bar child, not the view itself.
     */
    @NonNull
    public final LayoutTitleSkipBinding titleBar;

    private SpeechPptResBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleSkipBinding titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SpeechPptResBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams from its XML until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeechPptResBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater so bind always receives the layout root.
        View root = inflater.inflate(R.layout.activity_speech_ppt_res, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeechPptResBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup, so the code after the labeled block can name title_bar
            // if it is missing.
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            LayoutTitleSkipBinding binding_titleBar = LayoutTitleSkipBinding.bind(titleBar);

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SpeechPptResBinding((LinearLayout) rootView, binding_titleBar);
        }
        // Example: with no title_bar in the tree, the message ends with title_bar's full
        // package:id/title_bar resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
