/*
 * Binds the activity_select_template screen. It holds a ConstraintLayout root, a nested title
 * binding, a content LinearLayout, a MagicIndicator, a submit TextView, two ImageViews and a
 * ViewPager. inflate creates the view tree and passes it to bind. bind resolves every id in a
 * fixed order inside one labeled block and either returns a fully populated binding or throws, so
 * callers never see a null field. The include_title child is wrapped in its own
 * IncludeTitleBinding, so this class holds both the outer view references and that nested binding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;

public final class SelectTemplateBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final IncludeTitleBinding includeTitle;

    @androidx.annotation.NonNull
    public final LinearLayout contentLayout;

    @androidx.annotation.NonNull
    public final MagicIndicator indicator;

    @androidx.annotation.NonNull
    public final TextView submitTv;

    @androidx.annotation.NonNull
    public final ImageView tabFold;

    @androidx.annotation.NonNull
    public final ImageView tabMore;

    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    @androidx.annotation.NonNull
    public final IncludeTitleBinding titleLayout;

    @androidx.annotation.NonNull
    public final MagicIndicator magicIndicator;

    @androidx.annotation.NonNull
    public final TextView btnConfirm;

    @androidx.annotation.NonNull
    public final ImageView ivExpand;

    @androidx.annotation.NonNull
    public final ImageView ivCollapse;

    private SelectTemplateBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull IncludeTitleBinding includeTitle,
            @androidx.annotation.NonNull LinearLayout contentLayout,
            @androidx.annotation.NonNull MagicIndicator indicator,
            @androidx.annotation.NonNull TextView submitTv,
            @androidx.annotation.NonNull ImageView tabFold,
            @androidx.annotation.NonNull ImageView tabMore,
            @androidx.annotation.NonNull ViewPager viewPager) {
        this.root = rootView;
        this.includeTitle = includeTitle;
        this.contentLayout = contentLayout;
        this.indicator = indicator;
        this.submitTv = submitTv;
        this.tabFold = tabFold;
        this.tabMore = tabMore;
        this.viewPager = viewPager;
        this.titleLayout = this.includeTitle;
        this.magicIndicator = this.indicator;
        this.btnConfirm = this.submitTv;
        this.ivExpand = this.tabMore;
        this.ivCollapse = this.tabFold;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SelectTemplateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SelectTemplateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. The manual addView below requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_select_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SelectTemplateBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            // The include is checked first, and IncludeTitleBinding.bind runs on it only after it
            // is found. That nested bind therefore runs before any of the other six ids are looked
            // up.
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // The nested binding, not the raw included view, is what the includeTitle field
            // stores.
            IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

            // The contentLayout field is filled from the id linearLayout2, so the field name and
            // the layout id differ. Renaming either one needs this line kept in step.
            id = R.id.linearLayout2;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.m_magic_indicator;
            MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.m_submit_tv;
            TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submitTv == null) {
                break missingId;
            }

            id = R.id.m_tab_fold;
            ImageView tabFold = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tabFold == null) {
                break missingId;
            }

            id = R.id.m_tab_more;
            ImageView tabMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tabMore == null) {
                break missingId;
            }

            // Example: if every view up to m_tab_more is found but the pager is missing, id equals
            // m_view_pager at the break. The message then ends with that resource name.
            id = R.id.m_view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. The root cast throws
            // ClassCastException if the top view is not a ConstraintLayout.
            return new SelectTemplateBinding((ConstraintLayout) rootView, binding_includeTitle,
                    contentLayout, indicator, submitTv, tabFold, tabMore, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
