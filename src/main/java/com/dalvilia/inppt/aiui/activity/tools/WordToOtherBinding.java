// View binding for layout activity_word_to_other (LinearLayout root), read by WordToOtherActivity.
package com.dalvilia.inppt.aiui.activity.tools;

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
import app.binding.LayoutTitleWordBinding;
import com.dalvilia.inppt.R;

/**
 * Holds the root and seven views; bind fills every field or throws, so none is null.
 */
public final class WordToOtherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The title bar is an included layout wrapped in LayoutTitleWordBinding.
     */
    @NonNull
    public final LayoutTitleWordBinding titleBar;

    /**
     * The file-picking control is a LinearLayout, so the field keeps that type.
     */
    @NonNull
    public final LinearLayout selectFileButton;

    @NonNull
    public final TextView tipView;

    @NonNull
    public final ImageView fileIconView;

    @NonNull
    public final TextView fileNameView;

    @NonNull
    public final TextView convertDocxButton;

    @NonNull
    public final TextView convertPdfButton;

    /**
     * Private: only bind creates instances, after every lookup has succeeded.
     */
    private WordToOtherBinding(@NonNull LinearLayout root, @NonNull LayoutTitleWordBinding titleBar,
            @NonNull LinearLayout selectFileButton, @NonNull TextView tipView,
            @NonNull ImageView fileIconView, @NonNull TextView fileNameView,
            @NonNull TextView convertDocxButton, @NonNull TextView convertPdfButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.selectFileButton = selectFileButton;
        this.tipView = tipView;
        this.fileIconView = fileIconView;
        this.fileNameView = fileNameView;
        this.convertDocxButton = convertDocxButton;
        this.convertPdfButton = convertPdfButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WordToOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordToOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the return value is the layout root; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.activity_word_to_other, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WordToOtherBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a missing view breaks out to the throw with id still set to that view's
        // ID.
        missingId: {
            // id is updated before each lookup so the exception names the right view.
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Resolves the title bar's own children through its binding.
            LayoutTitleWordBinding binding_titleBar = LayoutTitleWordBinding.bind(titleBar);

            id = R.id.select_file_button;
            LinearLayout selectFileButton = ViewBindings.findChildViewById(rootView, id);
            if (selectFileButton == null) {
                break missingId;
            }

            id = R.id.tip_view;
            TextView tipView = ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            id = R.id.file_icon_view;
            ImageView fileIconView = ViewBindings.findChildViewById(rootView, id);
            if (fileIconView == null) {
                break missingId;
            }

            id = R.id.file_name_view;
            TextView fileNameView = ViewBindings.findChildViewById(rootView, id);
            if (fileNameView == null) {
                break missingId;
            }

            id = R.id.convert_docx_button;
            TextView convertDocxButton = ViewBindings.findChildViewById(rootView, id);
            if (convertDocxButton == null) {
                break missingId;
            }

            // Last lookup: if only convert_pdf_button is missing, the other six are found and the
            // exception names R.id.convert_pdf_button.
            id = R.id.convert_pdf_button;
            TextView convertPdfButton = ViewBindings.findChildViewById(rootView, id);
            if (convertPdfButton == null) {
                break missingId;
            }

            // All seven views were found; the root is cast to LinearLayout.
            return new WordToOtherBinding((LinearLayout) rootView, binding_titleBar,
                    selectFileButton, tipView, fileIconView, fileNameView, convertDocxButton,
                    convertPdfButton);
        }
        // Resource name of the missing ID, used in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
