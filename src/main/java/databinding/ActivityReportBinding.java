// View binding for layout activity_report (LinearLayout root), read by ReportActivity.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleToolbarBinding;
import com.dalvilia.inppt.R;

/**
 * Binds the report screen: the shared title bar, a list of report types, and two text views. All
 * four are required.
 */
public final class ActivityReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding for the include with id title_bar.
     */
    @NonNull
    public final LayoutTitleToolbarBinding titleBar;

    /**
     * The RecyclerView with id rv_report_types. It has no adapter here, so the screen must set one
     * before items appear.
     */
    @NonNull
    public final RecyclerView rvReportTypes;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvCustomerService;

    private ActivityReportBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleToolbarBinding titleBar, @NonNull RecyclerView rvReportTypes,
            @NonNull TextView tvOther, @NonNull TextView tvCustomerService) {
        this.root = root;
        this.titleBar = titleBar;
        this.rvReportTypes = rvReportTypes;
        this.tvOther = tvOther;
        this.tvCustomerService = tvCustomerService;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is created without being attached. A non-null parent is required when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order. Each one sets id first, so a break reports the view
            // that was missing.
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar is wrapped before the next lookups. If a later view is missing, this
            // nested binding is discarded along with the rest.
            LayoutTitleToolbarBinding binding_titleBar = LayoutTitleToolbarBinding.bind(titleBar);

            // The RecyclerView is cast by the generic lookup. A view of another type under this id
            // would fail with ClassCastException, not with the missing-view message.
            id = R.id.rv_report_types;
            RecyclerView rvReportTypes = ViewBindings.findChildViewById(rootView, id);
            if (rvReportTypes == null) {
                break missingId;
            }

            id = R.id.tv_other;
            TextView tvOther = ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }

            id = R.id.tv_customer_service;
            TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerService == null) {
                break missingId;
            }

            // Runs only after all four lookups returned non-null. The root must be a LinearLayout
            // for the cast to hold.
            return new ActivityReportBinding((LinearLayout) rootView, binding_titleBar,
                    rvReportTypes, tvOther, tvCustomerService);
        }
        // The message uses the full resource name of the id held at the time of the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
