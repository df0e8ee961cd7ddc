// View binding for layout activity_document_to_ppt (LinearLayout root), read by
// DocumentToPPTActivity.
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
import app.binding.LayoutTitleBarBinding;
import com.dalvilia.inppt.R;

/**
 * Binds the document-to-presentation screen's views: a title bar, an upload entry, a file row with
 * name and size, outline, language and model rows, and a generate button. Either inflate overload
 * builds the layout and passes its root to bind. bind finds thirteen required children in a fixed
 * order and wraps the title bar in its own binding type. It constructs the binding only if every
 * lookup succeeds and otherwise throws with the missing view's resource name. All fields are
 * final.
 */
public final class DocumentToPPTBinding2 implements ViewBinding {
    /**
     * Private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding for the included title bar; views inside it are reached through it, not
     * through this class.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;

    /**
     * Typed as TextView, so only TextView members are reachable through this field.
     */
    @NonNull
    public final TextView layoutUpload;

    @NonNull
    public final LinearLayout layoutFile;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final LinearLayout layoutOutline;

    @NonNull
    public final TextView tvOutline;

    @NonNull
    public final LinearLayout layoutLanguage;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final LinearLayout layoutModel;

    @NonNull
    public final ImageView ivModelIcon;

    @NonNull
    public final TextView tvModelName;

    @NonNull
    public final TextView btnGenerate;

    /**
     * Private; bind is the only caller, and it passes a value for each parameter only after that
     * view's lookup succeeded.
     */
    private DocumentToPPTBinding2(@NonNull LinearLayout root,
            @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView layoutUpload,
            @NonNull LinearLayout layoutFile, @NonNull TextView tvFileName,
            @NonNull TextView tvFileSize, @NonNull LinearLayout layoutOutline,
            @NonNull TextView tvOutline, @NonNull LinearLayout layoutLanguage,
            @NonNull TextView tvLanguage, @NonNull LinearLayout layoutModel,
            @NonNull ImageView ivModelIcon, @NonNull TextView tvModelName,
            @NonNull TextView btnGenerate) {
        this.root = root;
        this.titleBar = titleBar;
        this.layoutUpload = layoutUpload;
        this.layoutFile = layoutFile;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.layoutOutline = layoutOutline;
        this.tvOutline = tvOutline;
        this.layoutLanguage = layoutLanguage;
        this.tvLanguage = tvLanguage;
        this.layoutModel = layoutModel;
        this.ivModelIcon = ivModelIcon;
        this.tvModelName = tvModelName;
        this.btnGenerate = btnGenerate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DocumentToPPTBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached; the caller decides where getRoot() goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentToPPTBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the returned view is this layout's root; with
        // true, inflate would return the parent and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_document_to_ppt, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentToPPTBinding2 bind(@NonNull View rootView) {
        // Set before each lookup and read only after the labeled block, where it names the ID that
        // was missing.
        int id;
        missingId: {
            id = R.id.title_bar;
            // Searches the views below rootView; a null result means the layout has no view with
            // this ID.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar binding is created as soon as its view exists, before the remaining
            // twelve lookups.
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.layout_upload;
            // The lookup is generic, so its result is cast to TextView on assignment; a view of
            // another class under layout_upload throws ClassCastException here.
            TextView layoutUpload = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpload == null) {
                break missingId;
            }

            id = R.id.layout_file;
            LinearLayout layoutFile = ViewBindings.findChildViewById(rootView, id);
            if (layoutFile == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = R.id.layout_outline;
            LinearLayout layoutOutline = ViewBindings.findChildViewById(rootView, id);
            if (layoutOutline == null) {
                break missingId;
            }

            id = R.id.tv_outline;
            TextView tvOutline = ViewBindings.findChildViewById(rootView, id);
            if (tvOutline == null) {
                break missingId;
            }

            id = R.id.layout_language;
            LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
            if (layoutLanguage == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.layout_model;
            LinearLayout layoutModel = ViewBindings.findChildViewById(rootView, id);
            if (layoutModel == null) {
                break missingId;
            }

            id = R.id.iv_model_icon;
            ImageView ivModelIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivModelIcon == null) {
                break missingId;
            }

            id = R.id.tv_model_name;
            TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
            if (tvModelName == null) {
                break missingId;
            }

            id = R.id.btn_generate;
            TextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            // Reached only when all thirteen views were found; the root must be a LinearLayout or
            // the cast throws.
            return new DocumentToPPTBinding2((LinearLayout) rootView, binding_titleBar,
                    layoutUpload, layoutFile, tvFileName, tvFileSize, layoutOutline, tvOutline,
                    layoutLanguage, tvLanguage, layoutModel, ivModelIcon, tvModelName, btnGenerate);
        }
        // Reached only through a break. Example: if tv_model_name is missing but everything before
        // it is present, id equals R.id.tv_model_name and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
