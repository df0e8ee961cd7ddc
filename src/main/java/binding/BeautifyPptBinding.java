// View binding for layout activity_beautify_ppt (LinearLayout root), read by BeautifyPptActivity.
package binding;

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
import app.binding.LayoutTitleStatusBinding;
import com.dalvilia.inppt.R;

/**
 * Collects typed references to the beautify screen's views: a title bar, a source file row with
 * icon, name and size, a language row, a model row with icon and name, and a submit button. The
 * inflate overloads build the layout and pass it to bind. bind looks up eleven required children
 * in a fixed order and wraps the title bar in its own binding before calling the private
 * constructor. The first missing view ends the process with an exception naming it.
 */
public final class BeautifyPptBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout instead of the View type that ViewBinding declares.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding for the included title bar; views inside it are read through this object.
     */
    @NonNull
    public final LayoutTitleStatusBinding titleBar;

    @NonNull
    public final LinearLayout sourceButton;

    @NonNull
    public final ImageView fileIcon;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final TextView fileSizeText;

    @NonNull
    public final LinearLayout languageButton;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final LinearLayout modelButton;

    @NonNull
    public final ImageView modelIcon;

    @NonNull
    public final TextView modelNameText;

    @NonNull
    public final TextView submitButton;

    /**
     * Private; bind calls it only after every lookup has returned a view, so no field is ever
     * null.
     */
    private BeautifyPptBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleStatusBinding titleBar, @NonNull LinearLayout sourceButton,
            @NonNull ImageView fileIcon, @NonNull TextView fileNameText,
            @NonNull TextView fileSizeText, @NonNull LinearLayout languageButton,
            @NonNull TextView languageText, @NonNull LinearLayout modelButton,
            @NonNull ImageView modelIcon, @NonNull TextView modelNameText,
            @NonNull TextView submitButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.sourceButton = sourceButton;
        this.fileIcon = fileIcon;
        this.fileNameText = fileNameText;
        this.fileSizeText = fileSizeText;
        this.languageButton = languageButton;
        this.languageText = languageText;
        this.modelButton = modelButton;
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
    public static BeautifyPptBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BeautifyPptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root, which bind requires; a
        // true value would return the parent instead.
        View root = inflater.inflate(R.layout.activity_beautify_ppt, parent, false);
        // Attaching by hand requires a non-null parent; passing true with null throws a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BeautifyPptBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, after a break, it identifies the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Built right after the title bar view is found, ahead of the other ten lookups.
            LayoutTitleStatusBinding binding_titleBar = LayoutTitleStatusBinding.bind(titleBar);

            id = R.id.source_button;
            LinearLayout sourceButton = ViewBindings.findChildViewById(rootView, id);
            if (sourceButton == null) {
                break missingId;
            }

            id = R.id.file_icon;
            // The generic lookup is cast to ImageView when assigned, so a view of another class
            // under file_icon throws ClassCastException here rather than returning null.
            ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.file_name_text;
            TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
            if (fileNameText == null) {
                break missingId;
            }

            id = R.id.file_size_text;
            TextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
            if (fileSizeText == null) {
                break missingId;
            }

            id = R.id.language_button;
            LinearLayout languageButton = ViewBindings.findChildViewById(rootView, id);
            if (languageButton == null) {
                break missingId;
            }

            id = R.id.language_text;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }

            id = R.id.model_button;
            LinearLayout modelButton = ViewBindings.findChildViewById(rootView, id);
            if (modelButton == null) {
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

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Runs only when all eleven views were found; the cast assumes the layout's root is a
            // LinearLayout.
            return new BeautifyPptBinding((LinearLayout) rootView, binding_titleBar, sourceButton,
                    fileIcon, fileNameText, fileSizeText, languageButton, languageText, modelButton,
                    modelIcon, modelNameText, submitButton);
        }
        // Only the first missing view in lookup order is named. Example: if both language_text and
        // model_icon were absent, language_text is checked first, so id holds R.id.language_text
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
