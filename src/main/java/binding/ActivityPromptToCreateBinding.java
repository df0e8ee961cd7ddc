// View binding for layout activity_prompt_create (LinearLayout root), read by
// PromptToCreateActivity.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleCreateBinding;
import com.dalvilia.inppt.R;

/**
 * Binds the prompt creation screen's three required children: a title bar wrapped in its own
 * binding, an input container, and a submit button. inflate creates the layout and passes it to
 * bind. bind finds each child in turn and throws if any is missing.
 */
public final class ActivityPromptToCreateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding for the included title bar; its inner views are reached through it.
     */
    @NonNull
    public final LayoutTitleCreateBinding titleBar;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final TextView submitButton;

    private ActivityPromptToCreateBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleCreateBinding titleBar, @NonNull LinearLayout inputContainer,
            @NonNull TextView submitButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.inputContainer = inputContainer;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPromptToCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout unattached, leaving placement of getRoot() to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPromptToCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is this layout's root; attaching is
        // done below, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_prompt_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPromptToCreateBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that the exception after the block names the view that was
        // actually missing.
        int id;
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested binding is built immediately, before input_container and submit_button
            // are checked.
            LayoutTitleCreateBinding binding_titleBar = LayoutTitleCreateBinding.bind(titleBar);

            id = R.id.input_container;
            LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // All three lookups succeeded; the cast requires the layout's root to be a
            // LinearLayout.
            return new ActivityPromptToCreateBinding((LinearLayout) rootView, binding_titleBar,
                    inputContainer, submitButton);
        }
        // Example: if submit_button is absent, id is R.id.submit_button here and the message ends
        // with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
