// View binding for layout fragment_chart_center (FrameLayout root), read by ChartCenterFragment.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dalvilia.inppt.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds references to a tab indicator, expand and collapse image views, a ViewPager and a progress
 * bar, all under a FrameLayout root. Instances come only from bind, which inflate calls after
 * creating the tree. bind checks the five ids in order and builds the binding once all are
 * present; otherwise it throws, naming the first id that was absent. The fields are final, so the
 * binding refers to the same view objects for its whole life.
 */
public final class FragmentChartCenterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * MagicIndicator comes from an imported third-party library; the layout must declare that
     * class or a subclass under this id, or the implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ImageView expandButton;

    @NonNull
    public final ImageView collapseButton;

    /**
     * The androidx.viewpager ViewPager, not ViewPager2, which is an unrelated class; a layout that
     * declares ViewPager2 under this id would fail the cast.
     */
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ProgressBar loadingView;

    private FragmentChartCenterBinding(@NonNull FrameLayout root,
            @NonNull MagicIndicator magicIndicator, @NonNull ImageView expandButton,
            @NonNull ImageView collapseButton, @NonNull ViewPager viewPager,
            @NonNull ProgressBar loadingView) {
        this.root = root;
        this.magicIndicator = magicIndicator;
        this.expandButton = expandButton;
        this.collapseButton = collapseButton;
        this.viewPager = viewPager;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentChartCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens after inflation through addView, so parent may be null only when
     * attachToParent is false.
     */
    @NonNull
    public static FragmentChartCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chart_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChartCenterBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block, and the lines after the block turn
        // the remembered id into an error.
        missingId: {
            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            // If expand_button is missing, magic_indicator has already been found and id now holds
            // expand_button, so the exception names expand_button and collapse_button is never
            // checked.
            id = R.id.expand_button;
            ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
            if (expandButton == null) {
                break missingId;
            }

            id = R.id.collapse_button;
            ImageView collapseButton = ViewBindings.findChildViewById(rootView, id);
            if (collapseButton == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout here; a root of any other class causes a
            // ClassCastException.
            return new FragmentChartCenterBinding((FrameLayout) rootView, magicIndicator,
                    expandButton, collapseButton, viewPager, loadingView);
        }
        // id still names the view whose lookup failed, because each check assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
