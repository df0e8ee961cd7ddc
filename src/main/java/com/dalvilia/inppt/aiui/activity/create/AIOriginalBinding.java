// View binding for layout activity_ai_original (LinearLayout root), read by AIOriginalActivity.
package com.dalvilia.inppt.aiui.activity.create;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleBackBinding;
import com.dalvilia.inppt.R;

/**
 * Holds the root and eight views; bind either fills every field or throws, so no instance has a
 * null view.
 */
public final class AIOriginalBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, as ViewBinding requires.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * The included title layout is wrapped in its own LayoutTitleBackBinding rather than exposed
     * as a plain view.
     */
    @NonNull
    public final LayoutTitleBackBinding titleLayout;

    @NonNull
    public final TextView vipBanner;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvIntensity;

    @NonNull
    public final TextView btnRewrite;

    /**
     * Private: instances come only from bind, after every lookup has succeeded.
     */
    private AIOriginalBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleBackBinding titleLayout, @NonNull TextView vipBanner,
            @NonNull EditText etContent, @NonNull TextView tvCount, @NonNull ImageView ivClear,
            @NonNull SeekBar seekBar, @NonNull TextView tvIntensity, @NonNull TextView btnRewrite) {
        this.root = root;
        this.titleLayout = titleLayout;
        this.vipBanner = vipBanner;
        this.etContent = etContent;
        this.tvCount = tvCount;
        this.ivClear = ivClear;
        this.seekBar = seekBar;
        this.tvIntensity = tvIntensity;
        this.btnRewrite = btnRewrite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AIOriginalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AIOriginalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than the parent; the root is added by hand below.
        View root = inflater.inflate(R.layout.activity_ai_original, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AIOriginalBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out to the throw below, and id still holds the
        // ID of the missing view.
        missingId: {
            // Each step sets id before it searches. For example, a layout that has vip_banner but
            // lacks et_content breaks at the third lookup with id set to R.id.et_content, and the
            // message names that view.
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Binds the included layout's own children through its binding.
            LayoutTitleBackBinding binding_titleLayout = LayoutTitleBackBinding.bind(titleLayout);

            id = R.id.vip_banner;
            TextView vipBanner = ViewBindings.findChildViewById(rootView, id);
            if (vipBanner == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_intensity;
            TextView tvIntensity = ViewBindings.findChildViewById(rootView, id);
            if (tvIntensity == null) {
                break missingId;
            }

            id = R.id.btn_rewrite;
            TextView btnRewrite = ViewBindings.findChildViewById(rootView, id);
            if (btnRewrite == null) {
                break missingId;
            }

            // The cast expects the layout root to be a LinearLayout.
            return new AIOriginalBinding((LinearLayout) rootView, binding_titleLayout, vipBanner,
                    etContent, tvCount, ivClear, seekBar, tvIntensity, btnRewrite);
        }
        // getResourceName gives the full package:type/entry name used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
