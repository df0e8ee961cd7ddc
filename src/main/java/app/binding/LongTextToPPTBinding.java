// View binding for layout activity_long_text_to_ppt (LinearLayout root), read by
// LongTextToPPTActivity.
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
 * bind is the only way to build an instance. It fills the twelve public views plus the root, or
 * throws before any instance exists, so no caller ever sees a partly filled binding.
 */
public final class LongTextToPPTBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * This wraps the included title_bar child in its own binding type, so the title bar's views
     * are reached through this field rather than directly.
     */
    @NonNull
    public final LayoutTitleStatusBinding titleBar;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView clearButton;

    /**
     * Each container here (outlineLayout, languageLayout, modelLayout) sits beside the views
     * listed after it. bind searches every id from the root, not from its container, so a child
     * only has to be somewhere under the root.
     */
    @NonNull
    public final LinearLayout outlineLayout;

    @NonNull
    public final TextView outlineText;

    @NonNull
    public final LinearLayout languageLayout;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final LinearLayout modelLayout;

    @NonNull
    public final ImageView modelIcon;

    @NonNull
    public final TextView modelName;

    @NonNull
    public final TextView generateButton;

    /**
     * The constructor assigns without checking; it relies on bind having already rejected every
     * null lookup.
     */
    private LongTextToPPTBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleStatusBinding titleBar, @NonNull EditText contentEdit,
            @NonNull TextView countText, @NonNull ImageView clearButton,
            @NonNull LinearLayout outlineLayout, @NonNull TextView outlineText,
            @NonNull LinearLayout languageLayout, @NonNull TextView languageText,
            @NonNull LinearLayout modelLayout, @NonNull ImageView modelIcon,
            @NonNull TextView modelName, @NonNull TextView generateButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.contentEdit = contentEdit;
        this.countText = countText;
        this.clearButton = clearButton;
        this.outlineLayout = outlineLayout;
        this.outlineText = outlineText;
        this.languageLayout = languageLayout;
        this.languageText = languageText;
        this.modelLayout = modelLayout;
        this.modelIcon = modelIcon;
        this.modelName = modelName;
        this.generateButton = generateButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LongTextToPPTBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LongTextToPPTBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout parameters because attachToRoot is
        // false; attaching happens below, only on request.
        View root = inflater.inflate(R.layout.activity_long_text_to_ppt, parent, false);
        if (attachToParent) {
            // addView without an index puts the inflated root after the parent's existing
            // children.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LongTextToPPTBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order and each writes id first. If the first eleven views are
        // found but generate_button is not, the break leaves id equal to R.id.generate_button, and
        // the message names that view.
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested bind runs before content_edit is searched, so anything it throws
            // propagates out of this method before any later id is checked.
            LayoutTitleStatusBinding binding_titleBar = LayoutTitleStatusBinding.bind(titleBar);

            id = R.id.content_edit;
            // findChildViewById is generic, so the result is cast to the declared type at this
            // assignment; a view of an unrelated class under this id throws ClassCastException
            // here.
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.clear_button;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.outline_layout;
            LinearLayout outlineLayout = ViewBindings.findChildViewById(rootView, id);
            if (outlineLayout == null) {
                break missingId;
            }

            id = R.id.outline_text;
            TextView outlineText = ViewBindings.findChildViewById(rootView, id);
            if (outlineText == null) {
                break missingId;
            }

            id = R.id.language_layout;
            LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageLayout == null) {
                break missingId;
            }

            id = R.id.language_text;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }

            id = R.id.model_layout;
            LinearLayout modelLayout = ViewBindings.findChildViewById(rootView, id);
            if (modelLayout == null) {
                break missingId;
            }

            id = R.id.model_icon;
            ImageView modelIcon = ViewBindings.findChildViewById(rootView, id);
            if (modelIcon == null) {
                break missingId;
            }

            id = R.id.model_name;
            TextView modelName = ViewBindings.findChildViewById(rootView, id);
            if (modelName == null) {
                break missingId;
            }

            id = R.id.generate_button;
            TextView generateButton = ViewBindings.findChildViewById(rootView, id);
            if (generateButton == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root, matching the type getRoot returns; any other
            // root fails with ClassCastException.
            return new LongTextToPPTBinding((LinearLayout) rootView, binding_titleBar, contentEdit,
                    countText, clearButton, outlineLayout, outlineText, languageLayout,
                    languageText, modelLayout, modelIcon, modelName, generateButton);
        }
        // getResourceName converts the id left by the failed step into its full resource name,
        // giving a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
