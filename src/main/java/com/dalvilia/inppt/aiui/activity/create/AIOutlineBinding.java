// View binding for layout activity_ai_outline (LinearLayout root), read by AIOutlineActivity.
package com.dalvilia.inppt.aiui.activity.create;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleBackBinding;
import com.dalvilia.inppt.R;

/**
 * Holds the root and six views; each field is non-null because bind throws rather than build a
 * binding with a gap.
 */
public final class AIOutlineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The included title layout, bound through LayoutTitleBackBinding.
     */
    @NonNull
    public final LayoutTitleBackBinding titleLayout;

    @NonNull
    public final EditText etTopic;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final RecyclerView rvTopics;

    @NonNull
    public final TextView btnGenerate;

    /**
     * Private, so the only way to get an instance is bind after all lookups succeed.
     */
    private AIOutlineBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleBackBinding titleLayout, @NonNull EditText etTopic,
            @NonNull TextView tvCount, @NonNull ImageView ivClear, @NonNull RecyclerView rvTopics,
            @NonNull TextView btnGenerate) {
        this.root = root;
        this.titleLayout = titleLayout;
        this.etTopic = etTopic;
        this.tvCount = tvCount;
        this.ivClear = ivClear;
        this.rvTopics = rvTopics;
        this.btnGenerate = btnGenerate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AIOutlineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AIOutlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attaching, so the result is the layout root itself; the
        // parent gets it through addView below.
        View root = inflater.inflate(R.layout.activity_ai_outline, parent, false);
        if (attachToParent) {
            // Needs a non-null parent in this case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AIOutlineBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this block early, with id naming the view that was not found.
        missingId: {
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The include's children are resolved by its own binding class.
            LayoutTitleBackBinding binding_titleLayout = LayoutTitleBackBinding.bind(titleLayout);

            // Lookups run in field order. If, for example, rv_topics is absent, the block breaks
            // with id set to R.id.rv_topics after the first four views were found.
            id = R.id.et_topic;
            EditText etTopic = ViewBindings.findChildViewById(rootView, id);
            if (etTopic == null) {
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

            id = R.id.rv_topics;
            RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
            if (rvTopics == null) {
                break missingId;
            }

            id = R.id.btn_generate;
            TextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            // Reached only when all six lookups found their views; the root is cast to
            // LinearLayout.
            return new AIOutlineBinding((LinearLayout) rootView, binding_titleLayout, etTopic,
                    tvCount, ivClear, rvTopics, btnGenerate);
        }
        // Turns the integer id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
