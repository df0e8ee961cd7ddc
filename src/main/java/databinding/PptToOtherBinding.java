// View binding for layout activity_ppt_to_other (LinearLayout root), read by PPTToOtherActivity.
package databinding;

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
 * Typed references to the activity_ppt_to_other views, with a nested binding for the included
 * title bar; built only through bind, which checks all seven children before the private
 * constructor runs.
 */
public final class PptToOtherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final LinearLayout pickFileButton;

    @NonNull
    public final TextView uploadHint;

    @NonNull
    public final ImageView fileIcon;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final TextView convertPdfButton;

    @NonNull
    public final TextView convertJpgButton;

    private PptToOtherBinding(@NonNull LinearLayout root, @NonNull LayoutTitleBarBinding titleBar,
            @NonNull LinearLayout pickFileButton, @NonNull TextView uploadHint,
            @NonNull ImageView fileIcon, @NonNull TextView fileNameText,
            @NonNull TextView convertPdfButton, @NonNull TextView convertJpgButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.pickFileButton = pickFileButton;
        this.uploadHint = uploadHint;
        this.fileIcon = fileIcon;
        this.fileNameText = fileNameText;
        this.convertPdfButton = convertPdfButton;
        this.convertJpgButton = convertJpgButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static PptToOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, adds the root to parent only when asked, then binds the inflated root;
     * attachToParent true with a null parent fails in addView.
     */
    @NonNull
    public static PptToOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ppt_to_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each child in a fixed order and returns a binding only if all are present; the first
     * missing id is turned into its resource name and thrown as a NullPointerException.
     */
    @NonNull
    public static PptToOtherBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.title_bar;
            // The title bar is an included layout, so it is fetched as a plain View and its own
            // binding class then binds the views inside it.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Callers reach the title bar's inner views through this nested binding, not through
            // the raw View found above.
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.pick_file_button;
            LinearLayout pickFileButton = ViewBindings.findChildViewById(rootView, id);
            if (pickFileButton == null) {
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

            id = R.id.convert_pdf_button;
            TextView convertPdfButton = ViewBindings.findChildViewById(rootView, id);
            if (convertPdfButton == null) {
                break missingId;
            }

            id = R.id.convert_jpg_button;
            TextView convertJpgButton = ViewBindings.findChildViewById(rootView, id);
            if (convertJpgButton == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so a root that is not a LinearLayout
            // fails here with a ClassCastException.
            return new PptToOtherBinding((LinearLayout) rootView, binding_titleBar, pickFileButton,
                    uploadHint, fileIcon, fileNameText, convertPdfButton, convertJpgButton);
        }
        // getResourceName gives the full package:id/name form, so the message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
