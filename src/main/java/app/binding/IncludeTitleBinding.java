/*
 * Binds the common_title2 title bar layout: a LinearLayout root containing a back ImageView, a
 * right-hand TextView, a title TextView and a RelativeLayout, title_layout. Other bindings reuse
 * it by passing their include_title child to bind, so whatever view they pass must have this same
 * structure. rootLayout and the private rootView are the same object, so getRoot() and rootLayout
 * give one view. Lookups stop at the first missing ID and throw.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeTitleBinding implements ViewBinding {
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final RelativeLayout statusBarView;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final RelativeLayout titleRoot;

    /**
     * The root is passed twice, once as rootView and once as mRootLl, and both fields end up
     * pointing at it.
     */
    private IncludeTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv, @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl, @NonNull TextView mTitleTv, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.backImage = mBackIv;
        this.rightText = mRightTv;
        this.rootLayout = mRootLl;
        this.titleText = mTitleTv;
        this.titleBar = titleLayout;
        this.titleLayout = this.titleBar;
        this.statusBarView = this.titleBar;
        this.toolbar = this.titleBar;
        this.titleRoot = this.titleBar;
    }

    @NonNull
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Used when the title bar is inflated on its own; an embedding layout instead calls bind
        // directly on its already inflated include_title view.
        View root = inflater.inflate(R.layout.common_title2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static IncludeTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run as m_back_iv, m_right_tv, m_title_tv, title_layout, and the first one
            // missing is the one reported.
            id = R.id.m_back_iv;
            ImageView mBackIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mBackIv == null) {
                break missingId;
            }
            id = R.id.m_right_tv;
            TextView mRightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mRightTv == null) {
                break missingId;
            }
            // The root view itself is the m_root_ll layout.
            LinearLayout mRootLl = (LinearLayout) rootView;
            id = R.id.m_title_tv;
            TextView mTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mTitleTv == null) {
                break missingId;
            }
            id = R.id.title_layout;
            RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // mRootLl is both the root and rootLayout, so changes made through either field affect
            // the same view.
            return new IncludeTitleBinding(mRootLl, mBackIv, mRightTv, mRootLl, mTitleTv, titleLayout);
        }
        // When this binding is built from another layout's bind, this exception propagates out of
        // that bind and names the inner title ID, not include_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;
}
