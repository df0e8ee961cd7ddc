// View binding for layout activity_image_compress (LinearLayout root), read by
// ImageCompressActivity.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleStatusBinding;
import com.dalvilia.inppt.R;

/**
 * Holds the LinearLayout root, a nested binding for the included layout at title_bar, and seven
 * child views, all resolved once in bind.
 */
public final class ImageCompressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A nested binding whose own fields reach the included layout's children; its root is the view
     * with id title_bar.
     */
    @NonNull
    public final LayoutTitleStatusBinding titleBar;

    @NonNull
    public final TextView pickButton;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView qualityText;

    /**
     * The binding holds only references; the seek bar's progress and any listeners live on the
     * view itself.
     */
    @NonNull
    public final SeekBar qualitySeekBar;

    @NonNull
    public final TextView reselectButton;

    @NonNull
    public final TextView compressButton;

    @NonNull
    public final LinearLayout resultLayout;

    private ImageCompressBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleStatusBinding titleBar, @NonNull TextView pickButton,
            @NonNull ImageView previewImage, @NonNull TextView qualityText,
            @NonNull SeekBar qualitySeekBar, @NonNull TextView reselectButton,
            @NonNull TextView compressButton, @NonNull LinearLayout resultLayout) {
        this.root = root;
        this.titleBar = titleBar;
        this.pickButton = pickButton;
        this.previewImage = previewImage;
        this.qualityText = qualityText;
        this.qualitySeekBar = qualitySeekBar;
        this.reselectButton = reselectButton;
        this.compressButton = compressButton;
        this.resultLayout = resultLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add the result to a window or
     * container.
     */
    @NonNull
    public static ImageCompressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCompressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater returns the inflated LinearLayout; bind needs that view,
        // not the parent.
        View root = inflater.inflate(R.layout.activity_image_compress, parent, false);
        // parent must not be null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves title_bar first, then the seven child views in field order, and gives up at the
     * first missing id.
     */
    @NonNull
    public static ImageCompressBinding bind(@NonNull View rootView) {
        int id;
        // Every break inside jumps to the code after the block; returning the binding is the only
        // normal exit.
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Any exception from the header's own bind propagates unchanged and skips the
            // missing-id message, since it does not go through a break.
            LayoutTitleStatusBinding binding_titleBar = LayoutTitleStatusBinding.bind(titleBar);

            id = R.id.pick_button;
            TextView pickButton = ViewBindings.findChildViewById(rootView, id);
            if (pickButton == null) {
                break missingId;
            }

            id = R.id.preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.quality_text;
            TextView qualityText = ViewBindings.findChildViewById(rootView, id);
            if (qualityText == null) {
                break missingId;
            }

            id = R.id.quality_seek_bar;
            SeekBar qualitySeekBar = ViewBindings.findChildViewById(rootView, id);
            if (qualitySeekBar == null) {
                break missingId;
            }

            id = R.id.reselect_button;
            TextView reselectButton = ViewBindings.findChildViewById(rootView, id);
            if (reselectButton == null) {
                break missingId;
            }

            id = R.id.compress_button;
            TextView compressButton = ViewBindings.findChildViewById(rootView, id);
            if (compressButton == null) {
                break missingId;
            }

            id = R.id.result_layout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; throws ClassCastException if the root
            // is not a LinearLayout.
            return new ImageCompressBinding((LinearLayout) rootView, binding_titleBar, pickButton,
                    previewImage, qualityText, qualitySeekBar, reselectButton, compressButton, resultLayout);
        }
        // Example: a layout lacking only quality_seek_bar passes the first four lookups, breaks
        // with id set to R.id.quality_seek_bar, and reports that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need no try block; the failure shows at bind time rather than at
        // first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
