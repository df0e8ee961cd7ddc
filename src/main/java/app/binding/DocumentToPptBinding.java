// View binding for layout fragment_document_to_ppt (LinearLayout root), read by
// DocumentToPPTFragment.
package app.binding;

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
import com.dalvilia.inppt.R;
import com.suke.widget.SwitchButton;

/**
 * Holds typed references to the views of one inflated layout, so callers can reach them without
 * calling findViewById. inflate creates the view tree and hands it to bind. bind looks up sixteen
 * required child ids in a fixed order and keeps each result in a local. It calls the private
 * constructor only once every lookup has succeeded, and the object does not change afterwards. If
 * any lookup returns null, bind stops at that id and throws with the resource name of the missing
 * view, so a half-filled binding never exists.
 */
public final class DocumentToPptBinding implements ViewBinding {
    /**
     * The top of the tree, kept private and reachable only through getRoot; it is the same object
     * passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Typed as TextView although its name ends in Layout. The lookup in bind is generic, so its
     * assignment casts to this type, and a view of another class under this id fails with
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final TextView addFileLayout;

    @NonNull
    public final LinearLayout selectedFileLayout;

    @NonNull
    public final ImageView fileIconImage;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final TextView guideText;

    @NonNull
    public final LinearLayout keepOriginalLayout;

    @NonNull
    public final ImageView keepOriginalImage;

    @NonNull
    public final LinearLayout smartCreateLayout;

    @NonNull
    public final ImageView smartCreateImage;

    /**
     * Also a TextView despite its name; the same cast rule as addFileLayout applies.
     */
    @NonNull
    public final TextView smartCreateTipLayout;

    @NonNull
    public final LinearLayout chineseLayout;

    @NonNull
    public final ImageView chineseImage;

    @NonNull
    public final LinearLayout englishLayout;

    @NonNull
    public final ImageView englishImage;

    /**
     * Uses the imported third-party SwitchButton class, not a platform switch; the layout must
     * declare that class or a subclass under this id, or the cast in bind fails.
     */
    @NonNull
    public final SwitchButton inputAllSwitch;

    @NonNull
    public final TextView submitButton;

    /**
     * Private, so instances come only from bind, directly or through inflate, and bind only
     * reaches this call with every argument non-null; the constructor just stores references.
     */
    private DocumentToPptBinding(@NonNull LinearLayout root, @NonNull TextView addFileLayout,
            @NonNull LinearLayout selectedFileLayout, @NonNull ImageView fileIconImage,
            @NonNull TextView fileNameText, @NonNull TextView guideText,
            @NonNull LinearLayout keepOriginalLayout, @NonNull ImageView keepOriginalImage,
            @NonNull LinearLayout smartCreateLayout, @NonNull ImageView smartCreateImage,
            @NonNull TextView smartCreateTipLayout, @NonNull LinearLayout chineseLayout,
            @NonNull ImageView chineseImage, @NonNull LinearLayout englishLayout,
            @NonNull ImageView englishImage, @NonNull SwitchButton inputAllSwitch,
            @NonNull TextView submitButton) {
        this.root = root;
        this.addFileLayout = addFileLayout;
        this.selectedFileLayout = selectedFileLayout;
        this.fileIconImage = fileIconImage;
        this.fileNameText = fileNameText;
        this.guideText = guideText;
        this.keepOriginalLayout = keepOriginalLayout;
        this.keepOriginalImage = keepOriginalImage;
        this.smartCreateLayout = smartCreateLayout;
        this.smartCreateImage = smartCreateImage;
        this.smartCreateTipLayout = smartCreateTipLayout;
        this.chineseLayout = chineseLayout;
        this.chineseImage = chineseImage;
        this.englishLayout = englishLayout;
        this.englishImage = englishImage;
        this.inputAllSwitch = inputAllSwitch;
        this.submitButton = submitButton;
    }

    /**
     * Satisfies ViewBinding with a covariant LinearLayout return type, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for the three-argument form with a null parent and no attachment.
     */
    @NonNull
    public static DocumentToPptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced to add the
     * view.
     */
    @NonNull
    public static DocumentToPptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, so the inflater returns the layout's own root
        // rather than parent, while a non-null parent still supplies matching layout params;
        // attaching is then done by hand so bind receives the new root.
        View root = inflater.inflate(R.layout.fragment_document_to_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also wrap a tree inflated elsewhere, as long as the tree holds every required id and its
     * root is a LinearLayout; otherwise a NullPointerException or a ClassCastException is thrown.
     */
    @NonNull
    public static DocumentToPptBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and reassigned before every lookup, so after any
        // break it still holds the id whose view was not found.
        int id;
        // Breaking out of this labeled block is the only failure path; success returns from inside
        // it, so the code after the block runs only when some lookup returned null.
        missingId: {
            id = R.id.add_file_layout;
            // Searches the descendants of rootView for the id. Checks run in declaration order, so
            // only the first missing view is reported: with both guide_text and submit_button
            // absent, the message names guide_text.
            TextView addFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (addFileLayout == null) {
                break missingId;
            }

            id = R.id.selected_file_layout;
            LinearLayout selectedFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectedFileLayout == null) {
                break missingId;
            }

            id = R.id.file_icon_image;
            ImageView fileIconImage = ViewBindings.findChildViewById(rootView, id);
            if (fileIconImage == null) {
                break missingId;
            }

            id = R.id.file_name_text;
            TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
            if (fileNameText == null) {
                break missingId;
            }

            id = R.id.guide_text;
            TextView guideText = ViewBindings.findChildViewById(rootView, id);
            if (guideText == null) {
                break missingId;
            }

            id = R.id.keep_original_layout;
            LinearLayout keepOriginalLayout = ViewBindings.findChildViewById(rootView, id);
            if (keepOriginalLayout == null) {
                break missingId;
            }

            id = R.id.keep_original_image;
            ImageView keepOriginalImage = ViewBindings.findChildViewById(rootView, id);
            if (keepOriginalImage == null) {
                break missingId;
            }

            id = R.id.smart_create_layout;
            LinearLayout smartCreateLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartCreateLayout == null) {
                break missingId;
            }

            id = R.id.smart_create_image;
            ImageView smartCreateImage = ViewBindings.findChildViewById(rootView, id);
            if (smartCreateImage == null) {
                break missingId;
            }

            id = R.id.smart_create_tip_layout;
            TextView smartCreateTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartCreateTipLayout == null) {
                break missingId;
            }

            id = R.id.chinese_layout;
            LinearLayout chineseLayout = ViewBindings.findChildViewById(rootView, id);
            if (chineseLayout == null) {
                break missingId;
            }

            id = R.id.chinese_image;
            ImageView chineseImage = ViewBindings.findChildViewById(rootView, id);
            if (chineseImage == null) {
                break missingId;
            }

            id = R.id.english_layout;
            LinearLayout englishLayout = ViewBindings.findChildViewById(rootView, id);
            if (englishLayout == null) {
                break missingId;
            }

            id = R.id.english_image;
            ImageView englishImage = ViewBindings.findChildViewById(rootView, id);
            if (englishImage == null) {
                break missingId;
            }

            id = R.id.input_all_switch;
            SwitchButton inputAllSwitch = ViewBindings.findChildViewById(rootView, id);
            if (inputAllSwitch == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeeded; the root is cast only here, so a
            // tree whose root is not a LinearLayout fails after every child has been found.
            return new DocumentToPptBinding((LinearLayout) rootView, addFileLayout,
                    selectedFileLayout, fileIconImage, fileNameText, guideText, keepOriginalLayout,
                    keepOriginalImage, smartCreateLayout, smartCreateImage, smartCreateTipLayout,
                    chineseLayout, chineseImage, englishLayout, englishImage, inputAllSwitch,
                    submitButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it throws Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so no instance ever holds a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
