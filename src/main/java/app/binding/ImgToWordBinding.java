// View binding for layout activity_img_to_word (LinearLayout root), read by ImgToWordActivity.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Exposes the views of one screen. These are an included title bar as a nested binding, a pick
 * button, a preview frame and an image, a recognize button, a result area with an editable text
 * field and a copy button, and a text view named emptyLayout. inflate builds the tree and passes
 * it to bind. bind checks nine ids in declaration order and wraps the include as soon as it is
 * found. It builds the immutable holder only if all are present; otherwise it throws with the name
 * of the first missing id.
 */
public final class ImgToWordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LayoutTitleViewBinding titleBar;

    @NonNull
    public final TextView pickButton;

    /**
     * Named previewImage but typed as FrameLayout, while the ImageView is selectedImage; bind
     * casts each result to its declared type, so swapping the two ids in the layout fails with
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout previewImage;

    @NonNull
    public final ImageView selectedImage;

    @NonNull
    public final TextView recognizeButton;

    @NonNull
    public final LinearLayout resultLayout;

    /**
     * Typed as EditText, so the user can change its content after the code fills it.
     */
    @NonNull
    public final EditText resultEditText;

    @NonNull
    public final TextView copyButton;

    /**
     * A TextView here, while FragmentChartsSubBinding treats its own empty_layout id as an include
     * bound to LayoutEmptyBinding; each binding reads only its own layout, so the two do not
     * conflict.
     */
    @NonNull
    public final TextView emptyLayout;

    private ImgToWordBinding(@NonNull LinearLayout root, @NonNull LayoutTitleViewBinding titleBar,
            @NonNull TextView pickButton, @NonNull FrameLayout previewImage,
            @NonNull ImageView selectedImage, @NonNull TextView recognizeButton,
            @NonNull LinearLayout resultLayout, @NonNull EditText resultEditText,
            @NonNull TextView copyButton, @NonNull TextView emptyLayout) {
        this.root = root;
        this.titleBar = titleBar;
        this.pickButton = pickButton;
        this.previewImage = previewImage;
        this.selectedImage = selectedImage;
        this.recognizeButton = recognizeButton;
        this.resultLayout = resultLayout;
        this.resultEditText = resultEditText;
        this.copyButton = copyButton;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImgToWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImgToWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_img_to_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImgToWordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_bar;
            // An include, found as a plain View and wrapped on success.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Wrapped with LayoutTitleViewBinding before the other lookups, so the nested bind
            // runs even when a later id is missing.
            LayoutTitleViewBinding binding_titleBar = LayoutTitleViewBinding.bind(titleBar);

            id = R.id.pick_button;
            TextView pickButton = ViewBindings.findChildViewById(rootView, id);
            if (pickButton == null) {
                break missingId;
            }

            // preview_image must resolve to a FrameLayout here, whereas ImageFormatConvertBinding
            // requires its preview_image to be an ImageView; the same id name carries different
            // types in different layouts.
            id = R.id.preview_image;
            FrameLayout previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.selected_image;
            ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
            if (selectedImage == null) {
                break missingId;
            }

            id = R.id.recognize_button;
            TextView recognizeButton = ViewBindings.findChildViewById(rootView, id);
            if (recognizeButton == null) {
                break missingId;
            }

            id = R.id.result_layout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.result_edit_text;
            // Must be an EditText or a subclass; a plain TextView under this id passes the null
            // check but fails the cast.
            EditText resultEditText = ViewBindings.findChildViewById(rootView, id);
            if (resultEditText == null) {
                break missingId;
            }

            id = R.id.copy_button;
            TextView copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeeded; the root must be a LinearLayout for
            // this cast.
            return new ImgToWordBinding((LinearLayout) rootView, binding_titleBar, pickButton,
                    previewImage, selectedImage, recognizeButton, resultLayout, resultEditText,
                    copyButton, emptyLayout);
        }
        // id still names the view that was not found, because every check assigns it first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
