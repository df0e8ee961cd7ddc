// View binding for layout fragment_link_to_ppt (LinearLayout root), read by LinkToPPTFragment.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Holds typed references to the eleven required children of fragment_link_to_ppt. bind finds all
 * of them or throws, and the private constructor makes bind, reached directly or through inflate,
 * the only way to build one.
 */
public final class LinkToPPTBinding implements ViewBinding {
    /**
     * Unlike the title bindings, the root is held only here, with no public alias.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Found under url_input and cast to EditText on assignment.
     */
    @NonNull
    public final EditText urlInput;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final TextView pasteButton;

    @NonNull
    public final LinearLayout originalLayout;

    @NonNull
    public final TextView originalText;

    @NonNull
    public final LinearLayout translateLayout;

    @NonNull
    public final TextView translateText;

    @NonNull
    public final LinearLayout modelSelector;

    @NonNull
    public final ImageView modelIcon;

    @NonNull
    public final TextView modelNameText;

    @NonNull
    public final TextView submitButton;

    private LinkToPPTBinding(@NonNull LinearLayout root, @NonNull EditText urlInput,
            @NonNull ImageView clearButton, @NonNull TextView pasteButton,
            @NonNull LinearLayout originalLayout, @NonNull TextView originalText,
            @NonNull LinearLayout translateLayout, @NonNull TextView translateText,
            @NonNull LinearLayout modelSelector, @NonNull ImageView modelIcon,
            @NonNull TextView modelNameText, @NonNull TextView submitButton) {
        this.root = root;
        this.urlInput = urlInput;
        this.clearButton = clearButton;
        this.pasteButton = pasteButton;
        this.originalLayout = originalLayout;
        this.originalText = originalText;
        this.translateLayout = translateLayout;
        this.translateText = translateText;
        this.modelSelector = modelSelector;
        this.modelIcon = modelIcon;
        this.modelNameText = modelNameText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinkToPPTBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkToPPTBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params only. Attaching is done by the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_link_to_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkToPPTBinding bind(@NonNull View rootView) {
        int id;
        // The eleven lookups run in the same order as the constructor's parameters, and the first
        // null breaks out. Because id is updated before each search, it names that view.
        missingId: {
            id = R.id.url_input;
            EditText urlInput = ViewBindings.findChildViewById(rootView, id);
            if (urlInput == null) {
                break missingId;
            }

            id = R.id.clear_button;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.paste_button;
            TextView pasteButton = ViewBindings.findChildViewById(rootView, id);
            if (pasteButton == null) {
                break missingId;
            }

            // Container and text lookups alternate here. A view of the wrong type under an id
            // fails with ClassCastException at the assignment, not with the missing-view error.
            id = R.id.original_layout;
            LinearLayout originalLayout = ViewBindings.findChildViewById(rootView, id);
            if (originalLayout == null) {
                break missingId;
            }

            id = R.id.original_text;
            TextView originalText = ViewBindings.findChildViewById(rootView, id);
            if (originalText == null) {
                break missingId;
            }

            id = R.id.translate_layout;
            LinearLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
            if (translateLayout == null) {
                break missingId;
            }

            id = R.id.translate_text;
            TextView translateText = ViewBindings.findChildViewById(rootView, id);
            if (translateText == null) {
                break missingId;
            }

            // Example: if every view up to translate_text is present but model_selector is absent,
            // the break happens here with id equal to model_selector.
            id = R.id.model_selector;
            LinearLayout modelSelector = ViewBindings.findChildViewById(rootView, id);
            if (modelSelector == null) {
                break missingId;
            }

            id = R.id.model_icon;
            ImageView modelIcon = ViewBindings.findChildViewById(rootView, id);
            if (modelIcon == null) {
                break missingId;
            }

            id = R.id.model_name_text;
            TextView modelNameText = ViewBindings.findChildViewById(rootView, id);
            if (modelNameText == null) {
                break missingId;
            }

            // This is the last lookup, so reaching the return below means all eleven children were
            // found.
            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Only the root is cast here, because the children already have their declared types
            // from the lookups.
            return new LinkToPPTBinding((LinearLayout) rootView, urlInput, clearButton, pasteButton,
                    originalLayout, originalText, translateLayout, translateText, modelSelector,
                    modelIcon, modelNameText, submitButton);
        }
        // Uses the resource name of whichever id failed, so the message names the missing view
        // instead of giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
