// View binding for layout fragment_material_sub (FrameLayout root), read by ChartsSubFragment and
// MaterialSubFragment.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds a FrameLayout that holds a pull-to-refresh container, a RecyclerView, an included
 * empty-state layout and a progress bar. inflate always reads fragment_material_sub and hands the
 * tree to bind. bind resolves the four ids in order and wraps the empty-state include in its own
 * binding. It creates the immutable holder only when everything is found; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
public final class FragmentChartsSubBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * SmartRefreshLayout is an imported library class; the lookup's implicit cast fails if this id
     * belongs to a view of another class.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding for the included empty-state layout, giving access to that layout's own
     * children.
     */
    @NonNull
    public final LayoutEmptyBinding emptyLayout;

    @NonNull
    public final ProgressBar loadingView;

    private FragmentChartsSubBinding(@NonNull FrameLayout root,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull LayoutEmptyBinding emptyLayout, @NonNull ProgressBar loadingView) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentChartsSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChartsSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's root; parent, when
        // given, supplies layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_material_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChartsSubBinding bind(@NonNull View rootView) {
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
            // An include, so only its presence is checked here; its structure is left to the
            // nested binding.
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // Created before loading_view is looked up, so the nested bind runs even when
            // loading_view turns out to be missing.
            LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // All four views exist at this point; the root must be a FrameLayout for this cast to
            // succeed.
            return new FragmentChartsSubBinding((FrameLayout) rootView, refreshLayout, recyclerView,
                    binding_emptyLayout, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
