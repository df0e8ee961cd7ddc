// View binding for layout activity_report_finish (LinearLayout root), read by ReportFinishActivity.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleToolbarBinding;
import com.dalvilia.inppt.R;

/**
 * Exposes only the title bar of the finish screen, as a nested binding.
 */
public final class ActivityReportFinishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding for the include with id title_bar.
     */
    @NonNull
    public final LayoutTitleToolbarBinding titleBar;

    private ActivityReportFinishBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleToolbarBinding titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityReportFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is built detached. A parent is needed only for attaching, and must then
        // be non-null.
        View root = inflater.inflate(R.layout.activity_report_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportFinishBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup, so id can only name title_bar if the throw is reached.
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            LayoutTitleToolbarBinding binding_titleBar = LayoutTitleToolbarBinding.bind(titleBar);

            // The cast assumes a LinearLayout root, and fails if the layout root changes type.
            return new ActivityReportFinishBinding((LinearLayout) rootView, binding_titleBar);
        }
        // Reached only when no view with id title_bar is found under rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
