// View binding for layout activity_pdf_to_other (ConstraintLayout root), read by
// PDFToOtherActivity. app.binding.ActivityPdfToOtherBinding binds the same layout; this class reads
// the same ids under the names its screen uses.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleRootBinding;
import com.dalvilia.inppt.R;

/**
 * Binds a ConstraintLayout root, six required views and a nested title binding. bind checks the
 * six plain views in order, binds the included title last, and builds an instance only when every
 * step succeeds.
 */
public final class ActivityPdfToOtherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Found under m_tip_tv.
     */
    @NonNull
    public final TextView hintView;

    /**
     * Found under m_name_tv.
     */
    @NonNull
    public final TextView fileNameView;

    /**
     * Found under m_file_iv.
     */
    @NonNull
    public final ImageView fileIconView;

    /**
     * A LinearLayout found under m_add_file_ll.
     */
    @NonNull
    public final LinearLayout selectFileButton;

    /**
     * Found under m_submit_tv.
     */
    @NonNull
    public final TextView convertFirstButton;

    /**
     * Found under m_advanced_submit_tv, separate from convertFirstButton.
     */
    @NonNull
    public final TextView convertSecondButton;

    /**
     * Nested binding built from the include_title view, not a view.
     */
    @NonNull
    public final LayoutTitleRootBinding titleBar;

    /**
     * Private; bind is the only caller and passes six found views and the nested binding.
     */
    private ActivityPdfToOtherBinding(@NonNull ConstraintLayout root, @NonNull TextView hintView,
            @NonNull TextView fileNameView, @NonNull ImageView fileIconView,
            @NonNull LinearLayout selectFileButton, @NonNull TextView convertFirstButton,
            @NonNull TextView convertSecondButton, @NonNull LayoutTitleRootBinding titleBar) {
        this.root = root;
        this.hintView = hintView;
        this.fileNameView = fileNameView;
        this.fileIconView = fileIconView;
        this.selectFileButton = selectFileButton;
        this.convertFirstButton = convertFirstButton;
        this.convertSecondButton = convertSecondButton;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPdfToOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfToOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params. When attachToParent is true
        // the root is added with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_pdf_to_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPdfToOtherBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the first view not found.
        int id;
        // Any null lookup breaks out of this block, skipping the rest of the lookups and the
        // constructor call.
        missingId: {
            id = R.id.m_tip_tv;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.m_name_tv;
            TextView fileNameView = ViewBindings.findChildViewById(rootView, id);
            if (fileNameView == null) {
                break missingId;
            }

            id = R.id.m_file_iv;
            ImageView fileIconView = ViewBindings.findChildViewById(rootView, id);
            if (fileIconView == null) {
                break missingId;
            }

            id = R.id.m_add_file_ll;
            LinearLayout selectFileButton = ViewBindings.findChildViewById(rootView, id);
            if (selectFileButton == null) {
                break missingId;
            }

            id = R.id.m_submit_tv;
            TextView convertFirstButton = ViewBindings.findChildViewById(rootView, id);
            if (convertFirstButton == null) {
                break missingId;
            }

            id = R.id.m_advanced_submit_tv;
            TextView convertSecondButton = ViewBindings.findChildViewById(rootView, id);
            if (convertSecondButton == null) {
                break missingId;
            }

            // Looked up last, so the nested bind only runs after all six plain views are found.
            id = R.id.include_title;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            LayoutTitleRootBinding binding_titleBar = LayoutTitleRootBinding.bind(titleBar);

            // The cast requires the bound root to be a ConstraintLayout.
            return new ActivityPdfToOtherBinding((ConstraintLayout) rootView, hintView,
                    fileNameView, fileIconView, selectFileButton, convertFirstButton,
                    convertSecondButton, binding_titleBar);
        }
        // Example: the first four lookups succeed and m_submit_tv returns null. id holds
        // R.id.m_submit_tv, so the message names it, and neither m_advanced_submit_tv nor
        // include_title is searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
