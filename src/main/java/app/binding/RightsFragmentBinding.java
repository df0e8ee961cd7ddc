// View binding for layout fragment_rights_add_or_expend (FrameLayout root), read by
// RightsAddOrExpendFragment.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A FrameLayout-rooted binding whose fields are all filled by bind before the private constructor
 * runs. No instance exists with a missing child.
 */
public final class RightsFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * refreshLayout and recyclerView are found independently from the root; this class does not
     * check how they are nested.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * emptyLayout is a nested binding wrapped around the empty_layout child, not the View itself.
     */
    @NonNull
    public final LayoutEmptyContainerBinding emptyLayout;

    private RightsFragmentBinding(@NonNull FrameLayout root,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull LayoutEmptyContainerBinding emptyLayout) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RightsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams from its XML until it is placed in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RightsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so that the inflater returns the layout root itself, which is what bind
        // needs. Attaching is handled below.
        View root = inflater.inflate(R.layout.fragment_rights_add_or_expend, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RightsFragmentBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the message built after a break names the view that
        // failed.
        int id;
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // empty_layout is checked for null before its nested bind, so that bind never sees
            // null from here.
            LayoutEmptyContainerBinding binding_emptyLayout = LayoutEmptyContainerBinding.bind(emptyLayout);

            // Unlike most sibling bindings, the root must be a FrameLayout; any other type throws
            // ClassCastException.
            return new RightsFragmentBinding((FrameLayout) rootView, refreshLayout, recyclerView,
                    binding_emptyLayout);
        }
        // Example: if recycler_view is absent, the break leaves id at R.id.recycler_view.
        // empty_layout is never looked up, and the message carries recycler_view's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
