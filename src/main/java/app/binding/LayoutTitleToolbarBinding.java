// View binding for layout layout_title_toolbar (LinearLayout root), an include bound by
// ActivityContactBinding, ActivityEvaBinding, ActivityLogBinding, ActivityPublicityBinding,
// ActivityReportBinding, ActivityReportDetailsBinding, ActivityReportFinishBinding, SetBinding,
// UnregisterBinding.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Wraps layout_title_toolbar with its back image and title text. The two required children are
 * found in bind, which both inflate overloads call.
 */
public final class LayoutTitleToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Alias of root, because bind passes rootView for both.
     */
    @NonNull
    public final LinearLayout toolbar;

    /**
     * Found by m_back_iv and checked before the title, so it is the one named in the error when
     * both are absent.
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * Found by m_title_tv, the same id layout_title_header binds as its title.
     */
    @NonNull
    public final TextView tvTitle;

    private LayoutTitleToolbarBinding(@NonNull LinearLayout root, @NonNull LinearLayout toolbar,
            @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
        this.root = root;
        this.toolbar = toolbar;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so parent only provides layout params. The addView below attaches,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_title_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Each step overwrites id before its lookup, and the first null breaks out, leaving id at
        // that step.
        missingId: {
            id = R.id.m_back_iv;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Runs only after the back image was found.
            id = R.id.m_title_tv;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutTitleToolbarBinding((LinearLayout) rootView, (LinearLayout) rootView,
                    ivBack, tvTitle);
        }
        // Example: with m_back_iv found and m_title_tv missing, id equals m_title_tv, whose
        // resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
