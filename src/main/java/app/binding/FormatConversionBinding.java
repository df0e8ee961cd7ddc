// View binding for layout activity_format_conversion_result (LinearLayout root), read by
// FormatConversionResultActivity.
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
 * Gives typed access to a screen's views: an included title bar wrapped in its own nested binding,
 * a file icon, a file-name label and an export button. inflate builds the tree and passes it to
 * bind. bind looks up the four ids in order and binds the include as soon as it is found. It
 * constructs the object only when every view exists; otherwise it throws a NullPointerException
 * that names the first absent id. getRoot returns the LinearLayout at the top.
 */
public final class FormatConversionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A nested binding rather than a raw View, so the title bar's own children are reached through
     * it.
     */
    @NonNull
    public final LayoutTitleStatusBinding titleBar;

    @NonNull
    public final ImageView fileIcon;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final TextView exportButton;

    private FormatConversionBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleStatusBinding titleBar, @NonNull ImageView fileIcon,
            @NonNull TextView fileNameText, @NonNull TextView exportButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.fileIcon = fileIcon;
        this.fileNameText = fileNameText;
        this.exportButton = exportButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormatConversionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflating with attachToRoot false keeps
     * the returned view the layout root, while parent still shapes its layout params.
     */
    @NonNull
    public static FormatConversionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_format_conversion_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormatConversionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_bar;
            // Found as a plain View because it is an include; its class is not checked at this
            // point.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Wrapped right away, before the remaining ids are looked up, so anything thrown by
            // the nested bind surfaces before the checks for file_icon and the views after it.
            LayoutTitleStatusBinding binding_titleBar = LayoutTitleStatusBinding.bind(titleBar);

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

            id = R.id.export_button;
            TextView exportButton = ViewBindings.findChildViewById(rootView, id);
            if (exportButton == null) {
                break missingId;
            }

            // Runs only after all four children are found; the cast requires the layout's top view
            // to be a LinearLayout.
            return new FormatConversionBinding((LinearLayout) rootView, binding_titleBar, fileIcon,
                    fileNameText, exportButton);
        }
        // id still holds the last id assigned, which is the one whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
