/*
 * Binds the activity_vip_center layout, a ConstraintLayout holding a child wrapped by TitleBinding
 * plus a CircleImageView, a MagicIndicator, a ViewPager, an ImageView and a TextView. inflate
 * builds the tree and delegates to bind. bind looks the six children up in a fixed order, each
 * only after the previous one was found. The title child is turned into its own TitleBinding
 * before the remaining lookups, so includeTitle holds a binding rather than a bare view. If any
 * lookup returns null, the chain stops and a NullPointerException names the missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.baseutils.widget.CircleImageView;
import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class VipCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TitleBinding includeTitle;

    @NonNull
    public final CircleImageView headIv;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ImageView vipPic;

    @NonNull
    public final TextView vipTimeTv;

    @NonNull
    public static VipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params go unapplied until it is placed in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot is false here and addView attaches instead, so attachToParent true with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private VipCenterBinding(@NonNull ConstraintLayout root, @NonNull TitleBinding include_title,
                             @NonNull CircleImageView head_iv, @NonNull MagicIndicator indicator,
                             @NonNull ViewPager view_pager, @NonNull ImageView vip_pic,
                             @NonNull TextView vip_time_tv) {
        this.root = root;
        this.includeTitle = include_title;
        this.headIv = head_iv;
        this.indicator = indicator;
        this.viewPager = view_pager;
        this.vipPic = vip_pic;
        this.vipTimeTv = vip_time_tv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipCenterBinding bind(@NonNull View rootView) {
        // id_ always holds the id of the view being looked up, for the error message
        int id_ = R.id.include_title;
        // The included view is fetched uncast and handed straight to TitleBinding.bind, whose
        // result becomes the includeTitle field.
        View include_title = ViewBindings.findChildViewById(rootView, id_);
        if (include_title != null) {
            TitleBinding titleBinding = TitleBinding.bind(include_title);
            id_ = R.id.m_head_iv;
            CircleImageView head_iv = (CircleImageView) ViewBindings.findChildViewById(rootView, id_);
            if (head_iv != null) {
                id_ = R.id.m_indicator;
                MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id_);
                if (indicator != null) {
                    id_ = R.id.m_view_pager;
                    ViewPager view_pager = (ViewPager) ViewBindings.findChildViewById(rootView, id_);
                    if (view_pager != null) {
                        id_ = R.id.m_vip_pic;
                        ImageView vip_pic = (ImageView) ViewBindings.findChildViewById(rootView, id_);
                        if (vip_pic != null) {
                            id_ = R.id.m_vip_time_tv;
                            TextView vip_time_tv = (TextView) ViewBindings.findChildViewById(rootView, id_);
                            if (vip_time_tv != null) {
                                // Only reached when all six lookups succeed. The root cast
                                // requires the layout's top element to be a ConstraintLayout.
                                return new VipCenterBinding((ConstraintLayout) rootView, titleBinding, head_iv, indicator, view_pager, vip_pic, vip_time_tv);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the title, head image and indicator are found but the ViewPager is not,
        // id_ is R.id.m_view_pager and the later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id_);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
