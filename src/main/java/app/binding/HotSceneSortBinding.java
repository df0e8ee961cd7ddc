/*
 * Holds typed references to the views of the activity_hot_scene_sort layout: a ConstraintLayout
 * root, a nested title binding, a MagicIndicator, a FrameLayout and a ViewPager. Both inflate
 * overloads end in bind, which looks up each required child by ID and either returns a fully
 * populated binding or throws. Callers therefore never receive a partly filled instance. All
 * fields are final and are set once in the private constructor, so a binding always refers to the
 * same views for its whole life.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;

public final class HotSceneSortBinding implements ViewBinding {
    /**
     * Holds the include_title child already wrapped by IncludeTitleBinding.bind, so its inner
     * views are reached through this object rather than looked up again.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final IncludeTitleBinding titleBar;

    @NonNull
    public final MagicIndicator indicator;

    private HotSceneSortBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeTitleBinding includeTitle, @NonNull MagicIndicator mMagicIndicator, @NonNull FrameLayout mRootFl, @NonNull ViewPager mViewPager) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.magicIndicator = mMagicIndicator;
        this.rootFrame = mRootFl;
        this.viewPager = mViewPager;
        this.titleBar = this.includeTitle;
        this.indicator = this.magicIndicator;
    }

    @NonNull
    public static HotSceneSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static HotSceneSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached; when attachToParent is true it is added
        // explicitly, and bind then works on the same root in both cases.
        View root = inflater.inflate(R.layout.activity_hot_scene_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static HotSceneSortBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID it was
        // looking for, so the exception names exactly that view; for example, if m_root_fl is
        // absent, id is R.id.m_root_fl when control reaches the throw.
        missingId:
        {
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            // If include_title is absent, this branch is skipped and control leaves the block with
            // id still set to R.id.include_title, so that ID is the one reported.
            if (includeTitle != null) {
                IncludeTitleBinding includeTitleBinding = IncludeTitleBinding.bind(includeTitle);
                id = R.id.m_magic_indicator;
                MagicIndicator mMagicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
                if (mMagicIndicator == null) {
                    break missingId;
                }
                id = R.id.m_root_fl;
                FrameLayout mRootFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (mRootFl == null) {
                    break missingId;
                }
                id = R.id.m_view_pager;
                ViewPager mViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                if (mViewPager == null) {
                    break missingId;
                }
                // The root must be a ConstraintLayout; a root of another type fails here with a
                // ClassCastException instead of the missing-view error.
                return new HotSceneSortBinding((ConstraintLayout) rootView, includeTitleBinding, mMagicIndicator, mRootFl, mViewPager);
            }
        }
        // Converts the numeric ID into its resource name, so the message shows a readable name
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final ConstraintLayout rootView;
}
