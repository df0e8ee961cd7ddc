// View binding for layout layout_empty (ConstraintLayout root), an include bound by
// ActivityMyCollectBinding, FragmentChartsSubBinding, MaterialSearchBinding, TemplateCenterBinding.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Holds typed references into an inflated layout_empty tree. The constructor is private, so bind
 * is the only way to build one, and both inflate overloads end in bind.
 */
public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Same object as root, because bind passes rootView for both arguments.
     */
    @NonNull
    public final ConstraintLayout emptyRoot;

    /**
     * Descendant with id empty_cl, found by bind. Bind throws rather than store null, so this is
     * never null once constructed.
     */
    @NonNull
    public final ConstraintLayout emptyView;

    private LayoutEmptyBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout emptyRoot,
            @NonNull ConstraintLayout emptyView) {
        this.root = root;
        this.emptyRoot = emptyRoot;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for the root from
        // parent without adding it. The add happens below only when asked, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the view that
        // was not found.
        missingId: {
            id = R.id.empty_cl;
            ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            return new LayoutEmptyBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
                    emptyView);
        }
        // Turns the numeric id into its resource name for the message, so a missing empty_cl is
        // reported by name instead of by integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
