// View binding for layout activity_document_summary (LinearLayout root), read by
// DocumentSummaryActivity.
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

/**
 * Binds a document summary screen: a title include, a banner, an upload hint, a file icon and
 * name, and two action TextViews. All seven are required, so bind either returns a fully filled
 * binding or throws.
 */
public final class DocumentSummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Uses LayoutTitleStatusBinding, a third title include class, distinct from the bar and
     * toolbar variants used by the other bindings.
     */
    @NonNull
    public final LayoutTitleStatusBinding titleBar;

    /**
     * Only a reference; whether it is visible is decided by the caller, not here.
     */
    @NonNull
    public final TextView vipBanner;

    @NonNull
    public final TextView uploadHint;

    @NonNull
    public final ImageView fileIcon;

    /**
     * Holds the label for the chosen file's name. This class sets no text, so its initial content
     * comes from the layout.
     */
    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final TextView uploadButton;

    @NonNull
    public final TextView summarizeButton;

    /**
     * Private, so instances exist only after bind has checked all seven ids.
     */
    private DocumentSummaryBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleStatusBinding titleBar, @NonNull TextView vipBanner,
            @NonNull TextView uploadHint, @NonNull ImageView fileIcon,
            @NonNull TextView fileNameText, @NonNull TextView uploadButton,
            @NonNull TextView summarizeButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.vipBanner = vipBanner;
        this.uploadHint = uploadHint;
        this.fileIcon = fileIcon;
        this.fileNameText = fileNameText;
        this.uploadButton = uploadButton;
        this.summarizeButton = summarizeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DocumentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout root and bind can
        // cast it.
        View root = inflater.inflate(R.layout.activity_document_summary, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentSummaryBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so the thrown message names exactly the first absent view
        // and never a later one.
        int id;
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The include's binding is created as soon as its view is found, before vip_banner and
            // the later views are checked.
            LayoutTitleStatusBinding binding_titleBar = LayoutTitleStatusBinding.bind(titleBar);

            id = R.id.vip_banner;
            TextView vipBanner = ViewBindings.findChildViewById(rootView, id);
            if (vipBanner == null) {
                break missingId;
            }

            id = R.id.upload_hint;
            TextView uploadHint = ViewBindings.findChildViewById(rootView, id);
            if (uploadHint == null) {
                break missingId;
            }

            id = R.id.file_icon;
            ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.file_name_text;
            TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
            if (fileNameText == null) {
                break missingId;
            }

            id = R.id.upload_button;
            TextView uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }

            // The last lookup; only when summarize_button is found does control reach the
            // constructor.
            id = R.id.summarize_button;
            TextView summarizeButton = ViewBindings.findChildViewById(rootView, id);
            if (summarizeButton == null) {
                break missingId;
            }

            // The cast requires activity_document_summary to have a LinearLayout root; another
            // type throws ClassCastException here.
            return new DocumentSummaryBinding((LinearLayout) rootView, binding_titleBar, vipBanner,
                    uploadHint, fileIcon, fileNameText, uploadButton, summarizeButton);
        }
        // Reached only by a break from the block. For example, a missing upload_hint leaves its id
        // in id, and the message ends in id/upload_hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
