// View binding for layout activity_material_and_chart_sub_info (LinearLayout root), read by
// MaterialAndChartSubInfoActivity.
package binding;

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
import app.binding.LayoutTitleViewBinding;
import com.dalvilia.inppt.R;

/**
 * Binds the root, a nested title binding and four required views of the inflated layout. Fields
 * are final and filled only by bind once every lookup and the nested bind succeed.
 */
public final class ActivityMaterialSubInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding built from the title_bar view, not a view.
     */
    @NonNull
    public final LayoutTitleViewBinding titleBar;

    /**
     * A TextView under the title_text id, separate from the nested titleBar.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView downloadButton;

    /**
     * Called only from bind, with a nested binding and views that were found.
     */
    private ActivityMaterialSubInfoBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleViewBinding titleBar, @NonNull TextView titleText,
            @NonNull TextView dateText, @NonNull RecyclerView recyclerView,
            @NonNull TextView downloadButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.dateText = dateText;
        this.recyclerView = recyclerView;
        this.downloadButton = downloadButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMaterialSubInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialSubInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params. Attaching happens in
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_material_and_chart_sub_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaterialSubInfoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it identifies the first missing
        // view.
        int id;
        // Each failed lookup breaks out to the throw; only the path where all lookups succeed
        // constructs the binding.
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested bind runs before title_text is searched, so an exception from it ends
            // this method before any later lookup.
            LayoutTitleViewBinding binding_titleBar = LayoutTitleViewBinding.bind(titleBar);

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.download_button;
            TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            // The bound root must be a LinearLayout or this cast throws ClassCastException.
            return new ActivityMaterialSubInfoBinding((LinearLayout) rootView, binding_titleBar,
                    titleText, dateText, recyclerView, downloadButton);
        }
        // Example: title_text and date_text resolve but recycler_view does not. id is left at
        // R.id.recycler_view and the message names it, so download_button is not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
