// View binding for layout activity_eva (LinearLayout root), read by EvaActivity.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Binds a screen with a title toolbar include, a SimpleRatingBar, a text input, a counter TextView
 * and a submit TextView. All five are required, so bind either fills every field or throws.
 */
public final class ActivityEvaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LayoutTitleToolbarBinding titleBar;

    /**
     * Declared as the simpleratingbar library's SimpleRatingBar, so the view under rating_bar must
     * be that class or a subclass.
     */
    @NonNull
    public final SimpleRatingBar ratingBar;

    @NonNull
    public final EditText contentEdit;

    /**
     * A plain label with no link to contentEdit here. Keeping its text in step with the input is
     * up to the caller.
     */
    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView submitButton;

    /**
     * Private and assignment-only; values arrive from bind in declaration order.
     */
    private ActivityEvaBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleToolbarBinding titleBar, @NonNull SimpleRatingBar ratingBar,
            @NonNull EditText contentEdit, @NonNull TextView counterText,
            @NonNull TextView submitButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.ratingBar = ratingBar;
        this.contentEdit = contentEdit;
        this.counterText = counterText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityEvaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEvaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout root, which is what bind expects
        // to receive.
        View root = inflater.inflate(R.layout.activity_eva, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEvaBinding bind(@NonNull View rootView) {
        // Each lookup writes its id first, so a failure among title_bar, rating_bar, content_edit,
        // counter_text and submit_button names the first one missing.
        int id;
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            LayoutTitleToolbarBinding binding_titleBar = LayoutTitleToolbarBinding.bind(titleBar);

            id = R.id.rating_bar;
            // The result is assigned to a SimpleRatingBar variable, so a view of another class
            // under rating_bar throws ClassCastException here instead of breaking out.
            SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.content_edit;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Built only when every lookup succeeds; the cast requires a LinearLayout root.
            return new ActivityEvaBinding((LinearLayout) rootView, binding_titleBar, ratingBar,
                    contentEdit, counterText, submitButton);
        }
        // Produces a name such as one ending in id/counter_text for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
