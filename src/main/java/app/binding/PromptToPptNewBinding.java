// View binding for layout fragment_prompt_to_ppt_new (LinearLayout root), read by
// PromptToPptNewFragment.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Built only by bind through the private constructor, so once an instance exists all four child
 * fields are non-null and callers need no null checks.
 */
public final class PromptToPptNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout modelSelectView;

    /**
     * modelNameTv and modelSelectView are looked up separately from the root; this class does not
     * tie one to the other.
     */
    @NonNull
    public final TextView modelNameTv;

    @NonNull
    public final TextView submitView;

    private PromptToPptNewBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout modelSelectView, @NonNull TextView modelNameTv,
            @NonNull TextView submitView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.modelSelectView = modelSelectView;
        this.modelNameTv = modelNameTv;
        this.submitView = submitView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PromptToPptNewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the returned root carries no LayoutParams from its XML layout_
        // attributes until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromptToPptNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so the returned view is always the layout
        // root that bind expects, even when a parent is passed.
        View root = inflater.inflate(R.layout.fragment_prompt_to_ppt_new, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromptToPptNewBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so after a break it identifies exactly which
        // view was not found.
        int id;
        missingId: {
            // Lookups run in the order content_layout, model_select_view, model_name_tv,
            // submit_view. When several are absent, only the first in this order is reported.
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.model_select_view;
            LinearLayout modelSelectView = ViewBindings.findChildViewById(rootView, id);
            if (modelSelectView == null) {
                break missingId;
            }

            id = R.id.model_name_tv;
            TextView modelNameTv = ViewBindings.findChildViewById(rootView, id);
            if (modelNameTv == null) {
                break missingId;
            }

            id = R.id.submit_view;
            TextView submitView = ViewBindings.findChildViewById(rootView, id);
            if (submitView == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException even though
            // all four children were found.
            return new PromptToPptNewBinding((LinearLayout) rootView, contentLayout,
                    modelSelectView, modelNameTv, submitView);
        }
        // Example: if model_name_tv and submit_view are both absent, the break happens at
        // model_name_tv. The message names only model_name_tv, resolved to its full
        // package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
