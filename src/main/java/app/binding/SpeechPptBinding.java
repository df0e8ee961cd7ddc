/*
 * Gives typed access to the activity_speech_ppt screen: a nested title-bar binding, file, language
 * and model rows, name and tip texts, and a submit control. Inflation always goes through bind.
 * bind resolves the included title first and then checks the other views one by one. The first
 * missing view aborts the whole binding with an exception. The binding holds only final references
 * and reads nothing after construction.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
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

import com.dalvilia.inppt.R;

public final class SpeechPptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * Holds a binding rather than a raw view: bind builds it from the view found under
     * R.id.include_title, so the title's children are reached through this object.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;
    @NonNull
    public final LinearLayout addFileLl;
    @NonNull
    public final ImageView fileIv;
    @NonNull
    public final LinearLayout languageLl;
    @NonNull
    public final TextView languageNameTv;
    @NonNull
    public final ImageView modelImgIv;
    @NonNull
    public final LinearLayout modelLl;
    @NonNull
    public final TextView modelNameTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView submitTv;
    @NonNull
    public final TextView tipTv;

    @NonNull
    public final IncludeTitleBinding titleBar;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final LinearLayout uploadLayout;

    @NonNull
    public final LinearLayout languageLayout;

    @NonNull
    public final LinearLayout templateLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView templateNameText;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final ImageView fileIconImage;

    @NonNull
    public final TextView fileSizeText;

    @NonNull
    public static SpeechPptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeechPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates activity_speech_ppt without attaching. Attachment, when requested, happens
        // through addView, which needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_speech_ppt, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Only bind calls this constructor, after every lookup has succeeded.
     */
    private SpeechPptBinding(@NonNull ConstraintLayout rootView,
                             @NonNull IncludeTitleBinding includeTitle,
                             @NonNull LinearLayout mAddFileLl,
                             @NonNull ImageView mFileIv,
                             @NonNull LinearLayout mLanguageLl,
                             @NonNull TextView mLanguageNameTv,
                             @NonNull ImageView mModelImgIv,
                             @NonNull LinearLayout mModelLl,
                             @NonNull TextView mModelNameTv,
                             @NonNull TextView mNameTv,
                             @NonNull TextView mSubmitTv,
                             @NonNull TextView mTipTv) {
        this.root = rootView;
        this.includeTitle = includeTitle;
        this.addFileLl = mAddFileLl;
        this.fileIv = mFileIv;
        this.languageLl = mLanguageLl;
        this.languageNameTv = mLanguageNameTv;
        this.modelImgIv = mModelImgIv;
        this.modelLl = mModelLl;
        this.modelNameTv = mModelNameTv;
        this.nameTv = mNameTv;
        this.submitTv = mSubmitTv;
        this.tipTv = mTipTv;
        this.titleBar = this.includeTitle;
        this.submitButton = this.submitTv;
        this.uploadLayout = this.addFileLl;
        this.languageLayout = this.languageLl;
        this.templateLayout = this.modelLl;
        this.coverImage = this.modelImgIv;
        this.templateNameText = this.modelNameTv;
        this.languageText = this.languageNameTv;
        this.fileNameText = this.nameTv;
        this.fileIconImage = this.fileIv;
        this.fileSizeText = this.tipTv;
    }

    @NonNull
    public static SpeechPptBinding bind(@NonNull View rootView) {
        // include_title is fetched as a plain View with no cast because the whole view is handed
        // to IncludeTitleBinding.bind, which takes it as its root.
        int i = R.id.include_title;
        View includeTitle = ViewBindings.findChildViewById(rootView, i);
        if (includeTitle != null) {
            // The nested binding is built before the remaining lookups, so any exception from
            // IncludeTitleBinding.bind surfaces before m_add_file_ll is checked.
            IncludeTitleBinding includeTitleBinding = IncludeTitleBinding.bind(includeTitle);
            i = R.id.m_add_file_ll;
            LinearLayout addFileLl = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (addFileLl != null) {
                i = R.id.m_file_iv;
                ImageView fileIv = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (fileIv != null) {
                    i = R.id.m_language_ll;
                    LinearLayout languageLl = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (languageLl != null) {
                        i = R.id.m_language_name_tv;
                        TextView languageNameTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (languageNameTv != null) {
                            i = R.id.m_model_img_iv;
                            ImageView modelImgIv = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (modelImgIv != null) {
                                i = R.id.m_model_ll;
                                LinearLayout modelLl = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                if (modelLl != null) {
                                    i = R.id.m_model_name_tv;
                                    TextView modelNameTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (modelNameTv != null) {
                                        i = R.id.m_name_tv;
                                        TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (nameTv != null) {
                                            i = R.id.m_submit_tv;
                                            TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (submitTv != null) {
                                                // Example: with every view present except m_tip_tv,
                                                // i ends as R.id.m_tip_tv after ten successful
                                                // lookups, and that id's name is reported.
                                                i = R.id.m_tip_tv;
                                                TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (tipTv != null) {
                                                    // The root cast requires the layout's top element to
                                                    // be a ConstraintLayout; otherwise a
                                                    // ClassCastException is thrown here.
                                                    return new SpeechPptBinding((ConstraintLayout) rootView, includeTitleBinding, addFileLl, fileIv, languageLl, languageNameTv, modelImgIv, modelLl, modelNameTv, nameTv, submitTv, tipTv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id whose lookup returned null, because each step sets i before
        // searching.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root stored by bind, never a new view.
        return root;
    }
}
