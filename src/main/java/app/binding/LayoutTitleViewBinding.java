// View binding for layout layout_title_view (LinearLayout root), an include bound by
// ActivityMaterialSubInfoBinding, ActivityMyCollectBinding, ImgToWordBinding, MobileLoginBinding.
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
 * Binding for layout_title_view that exposes just its root. bind has no child lookups.
 */
public final class LayoutTitleViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The root again under a second name; both fields hold the same LinearLayout.
     */
    @NonNull
    public final LinearLayout titleView;

    private LayoutTitleViewBinding(@NonNull LinearLayout root, @NonNull LinearLayout titleView) {
        this.root = root;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent affects only layout params during inflation. addView attaches afterwards, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleViewBinding bind(@NonNull View rootView) {
        // This is the only guard against a null root, since casting null succeeds and nothing else
        // here dereferences it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any type other than LinearLayout throws ClassCastException at these casts.
        return new LayoutTitleViewBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
