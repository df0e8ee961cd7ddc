// View binding for layout layout_title_create (LinearLayout root), an include bound by
// ActivityPromptToCreateBinding.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dalvilia.inppt.R;

/**
 * Binding for layout_title_create that exposes only its root. bind performs no child lookups.
 */
public final class LayoutTitleCreateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Public alias of root under the name rootView; both fields hold the same LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    private LayoutTitleCreateBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView) {
        this.root = root;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. Attaching is done by the addView below, which
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_title_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleCreateBinding bind(@NonNull View rootView) {
        // Needed because nothing else in bind dereferences rootView. A null would otherwise pass
        // through the casts into both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutTitleCreateBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
