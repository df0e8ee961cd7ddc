// View binding for layout activity_feedback (LinearLayout root), read by FeedBackActivity.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleHeaderBinding;
import com.dalvilia.inppt.R;

/**
 * Binds the root, a nested title binding and five required views of the inflated layout. Fields
 * are final and filled only by bind after every lookup succeeds, so each is non-null for the life
 * of the instance.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding over the view with the title_bar id, not a view itself.
     */
    @NonNull
    public final LayoutTitleHeaderBinding titleBar;

    @NonNull
    public final EditText contentEdit;

    /**
     * Declared as GridView, so callers get GridView and adapter-view methods on this field.
     */
    @NonNull
    public final GridView imageRecycler;

    @NonNull
    public final ImageView addImageButton;

    /**
     * A second EditText, separate from contentEdit; the two are found under different ids.
     */
    @NonNull
    public final EditText contactEdit;

    @NonNull
    public final TextView submitButton;

    /**
     * Only bind reaches this, after all lookups and the nested bind have succeeded.
     */
    private ActivityFeedBackBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleHeaderBinding titleBar, @NonNull EditText contentEdit,
            @NonNull GridView imageRecycler, @NonNull ImageView addImageButton,
            @NonNull EditText contactEdit, @NonNull TextView submitButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.contentEdit = contentEdit;
        this.imageRecycler = imageRecycler;
        this.addImageButton = addImageButton;
        this.contactEdit = contactEdit;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that parent, when given, only sets layout params.
        // Attaching happens in addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedBackBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the error after the block can name the one that failed.
        int id;
        // A null from any lookup breaks here, skipping every later lookup and the constructor
        // call.
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs before content_edit is looked up. An exception from the nested bind ends this
            // method before any later lookup.
            LayoutTitleHeaderBinding binding_titleBar = LayoutTitleHeaderBinding.bind(titleBar);

            id = R.id.content_edit;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.image_recycler;
            GridView imageRecycler = ViewBindings.findChildViewById(rootView, id);
            if (imageRecycler == null) {
                break missingId;
            }

            id = R.id.add_image_button;
            ImageView addImageButton = ViewBindings.findChildViewById(rootView, id);
            if (addImageButton == null) {
                break missingId;
            }

            id = R.id.contact_edit;
            EditText contactEdit = ViewBindings.findChildViewById(rootView, id);
            if (contactEdit == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The bound root must be a LinearLayout or this cast throws.
            return new ActivityFeedBackBinding((LinearLayout) rootView, binding_titleBar,
                    contentEdit, imageRecycler, addImageButton, contactEdit, submitButton);
        }
        // Example: all lookups succeed up to contact_edit, which returns null. id stays
        // R.id.contact_edit, so the message names it and submit_button is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
