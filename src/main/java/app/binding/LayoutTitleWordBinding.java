// View binding for layout layout_title_word (LinearLayout root), an include bound by
// WordToOtherBinding.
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
 * Exposes only the root of layout_title_word. bind does no child lookups, so it cannot fail on a
 * missing view.
 */
public final class LayoutTitleWordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Same LinearLayout as root, because bind passes rootView for both.
     */
    @NonNull
    public final LinearLayout titleBarLayout;

    private LayoutTitleWordBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout titleBarLayout) {
        this.root = root;
        this.titleBarLayout = titleBarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only contributes layout params here. The explicit addView attaches the view and
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_title_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleWordBinding bind(@NonNull View rootView) {
        // Keeps a null root out of both fields, because casting null would otherwise succeed
        // silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutTitleWordBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
