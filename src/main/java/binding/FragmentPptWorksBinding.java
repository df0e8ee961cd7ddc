// View binding for layout fragment_ppt_works (FrameLayout root), read by PPTWorksFragment.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ItemEmptyWorkBinding;
import com.dalvilia.inppt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds a FrameLayout root holding a SmartRefreshLayout, a RecyclerView and an included layout,
 * the last exposed as its own nested binding.
 */
public final class FragmentPptWorksBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A binding rather than a view: its own fields reach the included layout's children, and its
     * root is the view found under empty_state.
     */
    @NonNull
    public final ItemEmptyWorkBinding emptyState;

    private FragmentPptWorksBinding(@NonNull FrameLayout root,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull ItemEmptyWorkBinding emptyState) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPptWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPptWorksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so root is the new FrameLayout even when a parent is given.
        View root = inflater.inflate(R.layout.fragment_ppt_works, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPptWorksBinding bind(@NonNull View rootView) {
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

            id = R.id.empty_state;
            // Looked up as a plain View because it is the root of an included layout, which is
            // handed to that layout's own bind.
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            // Any exception thrown by this nested bind passes straight out of the method, since it
            // does not go through a break and so skips the missing-id message below.
            ItemEmptyWorkBinding binding_emptyState = ItemEmptyWorkBinding.bind(emptyState);

            // Fails with ClassCastException if the root is not a FrameLayout.
            return new FragmentPptWorksBinding((FrameLayout) rootView, refreshLayout, recyclerView,
                    binding_emptyState);
        }
        // Example: if refresh_layout exists but recycler_view does not, id still holds
        // R.id.recycler_view and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
