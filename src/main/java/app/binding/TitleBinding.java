/*
 * Binds the common_title title bar: a LinearLayout root holding the RelativeLayout title_layout
 * with a back ImageView and a title TextView. SetLanguageBinding and VipCenterBinding pass their
 * include_title child to bind. toolbar is the same view as titleBar. Lookups stop at the first
 * missing id and throw.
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

/**
 * Instances come only from bind through the private constructor. All child fields are final and
 * non-null.
 */
public final class TitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Because one object is stored in both fields, a change made through toolbar, such as
     * visibility or a listener, is also seen through titleBar.
     */
    @NonNull
    public final RelativeLayout toolbar;

    /**
     * Parameters map onto fields under different names: mBackIv to backIv, mTitleTv to tvTitle,
     * and titleLayout to both titleBar and toolbar.
     */
    private TitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv, @NonNull TextView mTitleTv, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.backIv = mBackIv;
        this.tvTitle = mTitleTv;
        this.titleBar = titleLayout;
        this.toolbar = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root has no LayoutParams from its XML until added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the common_title root itself; a given
        // parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.common_title, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBinding bind(@NonNull View rootView) {
        // id is written before each lookup, so it names the failed view once control leaves the
        // labeled block.
        int id;
        missingId:
        {
            // Lookup order is back icon, title text, then title_layout, even though title_layout
            // contains the other two. The container is reported only when both children were
            // found.
            id = R.id.m_back_iv;
            ImageView mBackIv = ViewBindings.findChildViewById(rootView, id);
            if (mBackIv == null) {
                break missingId;
            }
            id = R.id.m_title_tv;
            TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (mTitleTv == null) {
                break missingId;
            }
            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new TitleBinding((LinearLayout) rootView, mBackIv, mTitleTv, titleLayout);
        }
        // Example: if m_title_tv is absent, id stays R.id.m_title_tv and title_layout is never
        // looked up. The message ends with m_title_tv's full package:id/name resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
