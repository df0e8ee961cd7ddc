// View binding for layout fragment_material_center (FrameLayout root), read by
// MaterialCenterFragment.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dalvilia.inppt.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Bundles the FrameLayout root with four child views found by id; an instance exists only once
 * bind has found all four, so no field is ever null.
 */
public final class FragmentMaterialCenterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView searchButton;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ProgressBar loadingView;

    private FragmentMaterialCenterBinding(@NonNull FrameLayout root,
            @NonNull MagicIndicator magicIndicator, @NonNull TextView searchButton,
            @NonNull ViewPager viewPager, @NonNull ProgressBar loadingView) {
        this.root = root;
        this.magicIndicator = magicIndicator;
        this.searchButton = searchButton;
        this.viewPager = viewPager;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Uses a null parent and no attaching, so the root carries no parent-derived layout params
     * until the caller adds it to a container.
     */
    @NonNull
    public static FragmentMaterialCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMaterialCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because it would then return the parent and bind
        // would search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_material_center, parent, false);
        // parent must be non-null when this flag is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks magic_indicator, search_button, view_pager and loading_view in that order, stopping
     * at the first one missing.
     */
    @NonNull
    public static FragmentMaterialCenterBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the latest lookup, so a break leaves the id of the view that
        // was not found.
        missingId: {
            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.search_button;
            TextView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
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

            // Throws ClassCastException if the root of the inflated layout is not a FrameLayout.
            return new FragmentMaterialCenterBinding((FrameLayout) rootView, magicIndicator,
                    searchButton, viewPager, loadingView);
        }
        // For instance, if only view_pager is absent, the first two lookups succeed, the third
        // breaks, and the message ends with the entry name view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
