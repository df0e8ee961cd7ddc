// View binding for layout activity_my_collect (LinearLayout root), read by MyCollectActivity.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutEmptyBinding;
import app.binding.LayoutTitleViewBinding;
import com.dalvilia.inppt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the root, two required plain views and two nested bindings from the inflated layout. bind
 * handles them in declaration order and returns an instance only when all four resolve.
 */
public final class ActivityMyCollectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding over the title_bar view.
     */
    @NonNull
    public final LayoutTitleViewBinding titleBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A second nested binding, built from the view with the empty_layout id.
     */
    @NonNull
    public final LayoutEmptyBinding emptyLayout;

    /**
     * Private; only bind calls it, after both nested binds and both lookups succeed.
     */
    private ActivityMyCollectBinding(@NonNull LinearLayout root, @NonNull LayoutTitleViewBinding titleBar,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull LayoutEmptyBinding emptyLayout) {
        this.root = root;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller adds getRoot somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only sets layout params. A true attachToParent adds it
        // explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyCollectBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so the message after the block names the failing id.
        int id;
        // A null from any lookup breaks out here, past the return.
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // This nested bind runs before refresh_layout is looked up; if it throws, no later
            // lookup happens.
            LayoutTitleViewBinding binding_titleBar = LayoutTitleViewBinding.bind(titleBar);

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
            // Runs only after both plain views are found, as the last step before construction.
            LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

            // rootView must be a LinearLayout for this cast.
            return new ActivityMyCollectBinding((LinearLayout) rootView, binding_titleBar, refreshLayout,
                    recyclerView, binding_emptyLayout);
        }
        // Example: title_bar and refresh_layout resolve but recycler_view does not. The message
        // names recycler_view, and empty_layout is never looked up or bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
