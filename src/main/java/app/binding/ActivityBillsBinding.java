// View binding for layout activity_bills (LinearLayout root), read by BillsActivity.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Binds the bills screen: a title bar include, a ListView and a TextView held as emptyView. All
 * three are required, so an instance always holds non-null references to each.
 */
public final class ActivityBillsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A nested binding for the included title bar, created from the view with id title_bar rather
     * than stored as a raw view.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final ListView listView;

    /**
     * Only a reference; this class never shows, hides or fills it, so any empty-list handling
     * belongs to the caller.
     */
    @NonNull
    public final TextView emptyView;

    private ActivityBillsBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleBarBinding titleBar, @NonNull ListView listView,
            @NonNull TextView emptyView) {
        this.root = root;
        this.titleBar = titleBar;
        this.listView = listView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that inflate returns this layout's root rather than the parent.
        // Attaching happens in the next step, and only when requested.
        View root = inflater.inflate(R.layout.activity_bills, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBillsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the failure names the first missing view
        // among title_bar, list_view and empty_view, checked in that order.
        int id;
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The cast requires activity_bills to
            // have a LinearLayout root.
            return new ActivityBillsBinding((LinearLayout) rootView, binding_titleBar, listView,
                    emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException whose text is the resource name of the missing id, for example
        // ending in id/list_view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
