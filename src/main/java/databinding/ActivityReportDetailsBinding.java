// View binding for layout activity_report_details (ConstraintLayout root), read by
// ReportDetailsActivity. app.binding.ReportDetailsBinding binds the same layout; this class reads
// the same ids under the names its screen uses.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleToolbarBinding;
import com.dalvilia.inppt.R;

/**
 * Binds the report details form: a hint label, an image grid with an add button, two input fields,
 * a submit label and the title bar. Unlike the other screens, the root is a ConstraintLayout.
 */
public final class ActivityReportDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The TextView with id m_feedback_type_tv.
     */
    @NonNull
    public final TextView tvDescriptionHint;

    /**
     * A GridView, not a RecyclerView, bound to m_pic_gv. Its adapter is set outside this class.
     */
    @NonNull
    public final GridView rvImages;

    @NonNull
    public final ImageView ivAddImage;

    /**
     * The TextView with id m_commit_tv. It is a plain TextView, so any click handling must be
     * attached by the screen.
     */
    @NonNull
    public final TextView btnSubmit;

    /**
     * The input with id m_feedback_et.
     */
    @NonNull
    public final EditText etDescription;

    /**
     * The input with id m_mobile_et.
     */
    @NonNull
    public final EditText etContact;

    /**
     * Nested binding for the include with id include_title, a different id from the title_bar used
     * by the other report screens.
     */
    @NonNull
    public final LayoutTitleToolbarBinding titleBar;

    private ActivityReportDetailsBinding(@NonNull ConstraintLayout root,
            @NonNull TextView tvDescriptionHint, @NonNull GridView rvImages,
            @NonNull ImageView ivAddImage, @NonNull TextView btnSubmit,
            @NonNull EditText etDescription, @NonNull EditText etContact,
            @NonNull LayoutTitleToolbarBinding titleBar) {
        this.root = root;
        this.tvDescriptionHint = tvDescriptionHint;
        this.rvImages = rvImages;
        this.ivAddImage = ivAddImage;
        this.btnSubmit = btnSubmit;
        this.etDescription = etDescription;
        this.etContact = etContact;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. It must be non-null if attachToParent is true,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_report_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Views are resolved in the order they are declared as fields. The first missing one
            // stops the search, with id still naming it.
            id = R.id.m_feedback_type_tv;
            TextView tvDescriptionHint = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionHint == null) {
                break missingId;
            }

            id = R.id.m_pic_gv;
            GridView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.m_pic_iv;
            ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
            if (ivAddImage == null) {
                break missingId;
            }

            id = R.id.m_commit_tv;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.m_feedback_et;
            EditText etDescription = ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) {
                break missingId;
            }

            id = R.id.m_mobile_et;
            EditText etContact = ViewBindings.findChildViewById(rootView, id);
            if (etContact == null) {
                break missingId;
            }

            // The title include is looked up last, so a missing title is reported only after every
            // form view was found.
            id = R.id.include_title;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            LayoutTitleToolbarBinding binding_titleBar = LayoutTitleToolbarBinding.bind(titleBar);

            // The cast requires a ConstraintLayout root. The argument order must match the
            // constructor's parameter list exactly, since several parameters share a type.
            return new ActivityReportDetailsBinding((ConstraintLayout) rootView, tvDescriptionHint,
                    rvImages, ivAddImage, btnSubmit, etDescription, etContact, binding_titleBar);
        }
        // Example: if m_mobile_et is absent, the break comes after five successful lookups, and
        // the exception names m_mobile_et.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
