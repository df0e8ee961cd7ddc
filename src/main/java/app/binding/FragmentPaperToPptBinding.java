/*
 * Binds the paper-to-PPT screen layout to typed fields covering its upload area, model selection
 * row, name and size text, banner, type icon and a GradientView submit control. inflate builds the
 * tree from fragment_paper_to_ppt and passes it to bind, which looks up fourteen ids in
 * declaration order and stops at the first one that is absent. When all are found, the root (cast
 * to ConstraintLayout) and the fourteen views go to the private constructor, so every field is set
 * exactly once. A missing id becomes a NullPointerException carrying its resource name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvero.common.widget.GradientView;
import com.dalvilia.inppt.R;

/**
 * Built only through bind. Every public field is final and is set from a lookup that was checked
 * for null, so callers can use the fields without their own checks.
 */
public final class FragmentPaperToPptBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView againUploadTv;

    @androidx.annotation.NonNull
    public final ImageView modelIv;

    /**
     * modelLl is declared as a FrameLayout whatever its suffix suggests, so callers get the
     * FrameLayout API from it.
     */
    @androidx.annotation.NonNull
    public final FrameLayout modelLl;

    @androidx.annotation.NonNull
    public final TextView modelTv;

    @androidx.annotation.NonNull
    public final TextView nameTv;

    @androidx.annotation.NonNull
    public final ImageView paperToPptBannerIv;

    /**
     * selectCl, uploadCl and uploadLayout are three separate ConstraintLayout children, each
     * looked up under its own id.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout selectCl;

    @androidx.annotation.NonNull
    public final TextView showUploadSize;

    /**
     * submitGv is the common-widget GradientView, so its API comes from that class rather than
     * from a standard widget.
     */
    @androidx.annotation.NonNull
    public final GradientView submitGv;

    @androidx.annotation.NonNull
    public final ImageView typeIv;

    @androidx.annotation.NonNull
    public final ConstraintLayout uploadCl;

    @androidx.annotation.NonNull
    public final ImageView uploadIv;

    @androidx.annotation.NonNull
    public final ConstraintLayout uploadLayout;

    @androidx.annotation.NonNull
    public final TextView generateText;

    @androidx.annotation.NonNull
    public final ConstraintLayout fileInfoLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout uploadTipLayout;

    @androidx.annotation.NonNull
    public final TextView fileNameText;

    @androidx.annotation.NonNull
    public final TextView fileSizeText;

    @androidx.annotation.NonNull
    public final ImageView fileTypeIcon;

    @androidx.annotation.NonNull
    public final ImageView bannerImage;

    @androidx.annotation.NonNull
    public final FrameLayout modelLayout;

    @androidx.annotation.NonNull
    public final GradientView generateLayout;

    @androidx.annotation.NonNull
    public final ImageView modelIcon;

    @androidx.annotation.NonNull
    public final TextView modelName;

    /**
     * Delegates with a null parent and attachToParent false. This is the inflate form to call when
     * there is no parent.
     */
    @androidx.annotation.NonNull
    public static FragmentPaperToPptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentPaperToPptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so root is always the layout's own root view and
        // can be passed to bind. Attaching, when requested, happens on the next line and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_paper_to_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Parameter order mirrors the lookup order in bind. Swapping two arguments of the same type,
     * such as two of the TextViews, would still compile but would wire the wrong views to the
     * fields.
     */
    private FragmentPaperToPptBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView mAgainUploadTv, @androidx.annotation.NonNull ImageView mModelIv, @androidx.annotation.NonNull FrameLayout mModelLl, @androidx.annotation.NonNull TextView mModelTv, @androidx.annotation.NonNull TextView mNameTv, @androidx.annotation.NonNull ImageView mPaperToPptBannerIv, @androidx.annotation.NonNull ConstraintLayout mSelectCl, @androidx.annotation.NonNull TextView mShowUploadSize, @androidx.annotation.NonNull GradientView mSubmitGv, @androidx.annotation.NonNull ImageView mTypeIv, @androidx.annotation.NonNull ConstraintLayout mUploadCl, @androidx.annotation.NonNull ImageView mUploadIv, @androidx.annotation.NonNull ConstraintLayout mUploadLayout, @androidx.annotation.NonNull TextView mSubmitTv) {
        this.rootView = rootView;
        this.againUploadTv = mAgainUploadTv;
        this.modelIv = mModelIv;
        this.modelLl = mModelLl;
        this.modelTv = mModelTv;
        this.nameTv = mNameTv;
        this.paperToPptBannerIv = mPaperToPptBannerIv;
        this.selectCl = mSelectCl;
        this.showUploadSize = mShowUploadSize;
        this.submitGv = mSubmitGv;
        this.typeIv = mTypeIv;
        this.uploadCl = mUploadCl;
        this.uploadIv = mUploadIv;
        this.uploadLayout = mUploadLayout;
        this.generateText = mSubmitTv;
        this.fileInfoLayout = this.selectCl;
        this.uploadTipLayout = this.uploadCl;
        this.fileNameText = this.nameTv;
        this.fileSizeText = this.showUploadSize;
        this.fileTypeIcon = this.typeIv;
        this.bannerImage = this.paperToPptBannerIv;
        this.modelLayout = this.modelLl;
        this.generateLayout = this.submitGv;
        this.modelIcon = this.modelIv;
        this.modelName = this.modelTv;
    }

    @androidx.annotation.NonNull
    public static FragmentPaperToPptBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        // The labeled block lets every lookup share one error path, because a break leaves id set
        // to the id just tried. For example, with the first six views found and m_select_cl
        // absent, id equals m_select_cl when the block is left.
        missingId: {
            id = R.id.m_again_upload_tv;
            TextView mAgainUploadTv = ViewBindings.findChildViewById(rootView,id);
            if (mAgainUploadTv == null) {
                break missingId;
            }
            id = R.id.m_model_iv;
            ImageView mModelIv =  ViewBindings.findChildViewById(rootView,id);
            if (mModelIv == null) {
                break missingId;
            }
            id = R.id.m_model_ll;
            FrameLayout mModelLl =  ViewBindings.findChildViewById(rootView,id);
            if (mModelLl == null) {
                break missingId;
            }
            id = R.id.m_model_tv;
            TextView mModelTv =  ViewBindings.findChildViewById(rootView,id);
            if (mModelTv == null) {
                break missingId;
            }
            id = R.id.m_name_tv;
            TextView mNameTv =  ViewBindings.findChildViewById(rootView,id);
            if (mNameTv == null) {
                break missingId;
            }
            id = R.id.m_paper_to_ppt_banner_iv;
            ImageView mPaperToPptBannerIv =  ViewBindings.findChildViewById(rootView,id);
            if (mPaperToPptBannerIv == null) {
                break missingId;
            }
            id = R.id.m_select_cl;
         ConstraintLayout mSelectCl =  ViewBindings.findChildViewById(rootView,id);
           if (mSelectCl == null) {
                break missingId;
            }
            id = R.id.m_show_upload_size;
            TextView mShowUploadSize =  ViewBindings.findChildViewById(rootView,id);
            if (mShowUploadSize == null) {
                break missingId;
            }
            id = R.id.m_submit_gv;
            GradientView mSubmitGv =  ViewBindings.findChildViewById(rootView,id);
            if (mSubmitGv == null) {
                break missingId;
            }
            id = R.id.m_type_iv;
            ImageView mTypeIv =  ViewBindings.findChildViewById(rootView,id);
            if (mTypeIv == null) {
                break missingId;
            }
            id = R.id.m_upload_cl;
            ConstraintLayout mUploadCl =  ViewBindings.findChildViewById(rootView,id);
            if (mUploadCl == null) {
                break missingId;
            }
            id = R.id.m_upload_iv;
            ImageView mUploadIv =  ViewBindings.findChildViewById(rootView,id);
            if (mUploadIv == null) {
                break missingId;
            }
            id = R.id.m_upload_layout;
            ConstraintLayout mUploadLayout =  ViewBindings.findChildViewById(rootView,id);
            if (mUploadLayout == null) {
                break missingId;
            }
            id = R.id.m_submit_tv;
            TextView mSubmitTv =  ViewBindings.findChildViewById(rootView,id);
            if (mSubmitTv == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ConstraintLayout fails with
            // ClassCastException even though every child was found.
            return new FragmentPaperToPptBinding((ConstraintLayout) rootView, mAgainUploadTv, mModelIv, mModelLl, mModelTv, mNameTv, mPaperToPptBannerIv, mSelectCl, mShowUploadSize, mSubmitGv, mTypeIv, mUploadCl, mUploadIv, mUploadLayout, mSubmitTv);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
