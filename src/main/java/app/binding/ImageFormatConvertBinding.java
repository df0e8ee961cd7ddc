// View binding for layout activity_image_format_convert (LinearLayout root), read by
// ImageFormatConvertActivity.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Holds the views of one screen: an included title bar as a nested binding, a select label, a
 * preview frame and its image, a RecyclerView and a convert button. inflate creates the tree and
 * passes it to bind. bind looks up each id in the order the fields are declared and wraps the
 * include as soon as it is found. It constructs the holder only at the end; the first id not found
 * is reported in a NullPointerException.
 */
public final class ImageFormatConvertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Typed as LayoutTitleBarBinding, whereas other bindings here use LayoutTitleStatusBinding or
     * LayoutTitleViewBinding for the same title_bar id; the include in this layout must suit this
     * class.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final TextView selectImageView;

    /**
     * Only the existence and types of previewLayout and previewImage are checked; bind does not
     * check whether one contains the other.
     */
    @NonNull
    public final FrameLayout previewLayout;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final RecyclerView formatRecyclerView;

    @NonNull
    public final TextView convertButton;

    private ImageFormatConvertBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView selectImageView,
            @NonNull FrameLayout previewLayout, @NonNull ImageView previewImage,
            @NonNull RecyclerView formatRecyclerView, @NonNull TextView convertButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.selectImageView = selectImageView;
        this.previewLayout = previewLayout;
        this.previewImage = previewImage;
        this.formatRecyclerView = formatRecyclerView;
        this.convertButton = convertButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageFormatConvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFormatConvertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true; attachToRoot false keeps the
        // returned view the layout root.
        View root = inflater.inflate(R.layout.activity_image_format_convert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFormatConvertBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_bar;
            // Looked up as a plain View because it is an include; its type is not checked here.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Wrapped before the later ids are searched, so the nested bind runs even if a later
            // lookup fails.
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.select_image_view;
            TextView selectImageView = ViewBindings.findChildViewById(rootView, id);
            if (selectImageView == null) {
                break missingId;
            }

            // If the layout had preview_image but no preview_layout, the checks stop here and the
            // message names preview_layout; preview_image is then never looked up.
            id = R.id.preview_layout;
            FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewLayout == null) {
                break missingId;
            }

            id = R.id.preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.format_recycler_view;
            // Must be a RecyclerView or a subclass, or the implicit cast throws ClassCastException
            // instead of the missing-view error.
            RecyclerView formatRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (formatRecyclerView == null) {
                break missingId;
            }

            id = R.id.convert_button;
            TextView convertButton = ViewBindings.findChildViewById(rootView, id);
            if (convertButton == null) {
                break missingId;
            }

            // All six children are present here; the root cast to LinearLayout is the last check.
            return new ImageFormatConvertBinding((LinearLayout) rootView, binding_titleBar,
                    selectImageView, previewLayout, previewImage, formatRecyclerView,
                    convertButton);
        }
        // id still holds the id of the lookup that returned null, which becomes the readable name
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
