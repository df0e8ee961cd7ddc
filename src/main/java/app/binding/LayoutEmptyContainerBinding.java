// View binding for layout layout_empty_container (LinearLayout root), an include bound by
// RightsFragmentBinding, TemplateFragmentBinding.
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
 * Binding whose only view is the root itself. There are no child lookups, so bind cannot fail on a
 * missing view.
 */
public final class LayoutEmptyContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The same LinearLayout as root, since bind passes rootView twice.
     */
    @NonNull
    public final LinearLayout emptyContainer;

    private LayoutEmptyContainerBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout emptyContainer) {
        this.root = root;
        this.emptyContainer = emptyContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutEmptyContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params. The explicit
        // addView follows when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_empty_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyContainerBinding bind(@NonNull View rootView) {
        // No child lookup touches rootView, and a cast of null succeeds, so this check is the only
        // thing that stops a null root from being stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new LayoutEmptyContainerBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
