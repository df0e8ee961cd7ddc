// View binding for layout activity_outline_to_ppt (LinearLayout root), read by
// OutlineToPPTActivity.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleBackBinding;
import com.dalvilia.inppt.R;

/**
 * Holds the views of activity_outline_to_ppt, found once by bind() so screens read fields instead
 * of searching the tree; every field is non-null because bind() throws before it constructs when
 * any lookup fails.
 */
public final class OutlineToPptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Binding of the included title bar, built from the view with id include_title rather than
     * kept as the bare view.
     */
    @NonNull
    public final LayoutTitleBackBinding includeTitle;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final LinearLayout llOutlineStructure;

    @NonNull
    public final TextView tvOutlineStructure;

    @NonNull
    public final LinearLayout llLanguage;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final LinearLayout llModel;

    @NonNull
    public final ImageView ivModelIcon;

    @NonNull
    public final TextView tvModelName;

    @NonNull
    public final TextView tvGenerate;

    /**
     * Private so that instances come only from bind(), which has already checked that every view
     * exists.
     */
    private OutlineToPptBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleBackBinding includeTitle, @NonNull EditText etContent,
            @NonNull TextView tvCount, @NonNull ImageView ivClear,
            @NonNull LinearLayout llOutlineStructure, @NonNull TextView tvOutlineStructure,
            @NonNull LinearLayout llLanguage, @NonNull TextView tvLanguage,
            @NonNull LinearLayout llModel, @NonNull ImageView ivModelIcon,
            @NonNull TextView tvModelName, @NonNull TextView tvGenerate) {
        this.root = root;
        this.includeTitle = includeTitle;
        this.etContent = etContent;
        this.tvCount = tvCount;
        this.ivClear = ivClear;
        this.llOutlineStructure = llOutlineStructure;
        this.tvOutlineStructure = tvOutlineStructure;
        this.llLanguage = llLanguage;
        this.tvLanguage = tvLanguage;
        this.llModel = llModel;
        this.ivModelIcon = ivModelIcon;
        this.tvModelName = tvModelName;
        this.tvGenerate = tvGenerate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false): the view gets no parent and no layout params from
     * one.
     */
    @NonNull
    public static OutlineToPptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent still supplies layout params, then adds the
     * view itself when asked; either way the bound root is the inflated view.
     */
    @NonNull
    public static OutlineToPptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_outline_to_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required id under rootView in turn; the first one missing ends the search, and
     * its id is reported in the exception.
     */
    @NonNull
    public static OutlineToPptBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a break jumps past the constructor call to the throw below, with id still
        // holding the id that was not found.
        missingId: {
            // id is assigned before each lookup so that, on a break, it names the view that
            // failed; swapping assignment and lookup would report the wrong id.
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            LayoutTitleBackBinding binding_includeTitle = LayoutTitleBackBinding.bind(includeTitle);

            id = R.id.et_content;
            // findChildViewById searches the whole subtree under rootView, so these views need not
            // be direct children of the root.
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

            id = R.id.ll_outline_structure;
            LinearLayout llOutlineStructure = ViewBindings.findChildViewById(rootView, id);
            if (llOutlineStructure == null) {
                break missingId;
            }

            id = R.id.tv_outline_structure;
            TextView tvOutlineStructure = ViewBindings.findChildViewById(rootView, id);
            if (tvOutlineStructure == null) {
                break missingId;
            }

            id = R.id.ll_language;
            LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
            if (llLanguage == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.ll_model;
            LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
            if (llModel == null) {
                break missingId;
            }

            id = R.id.iv_model_icon;
            ImageView ivModelIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivModelIcon == null) {
                break missingId;
            }

            id = R.id.tv_model_name;
            TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
            if (tvModelName == null) {
                break missingId;
            }

            id = R.id.tv_generate;
            TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerate == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with ClassCastException.
            return new OutlineToPptBinding((LinearLayout) rootView, binding_includeTitle, etContent,
                    tvCount, ivClear, llOutlineStructure, tvOutlineStructure, llLanguage,
                    tvLanguage, llModel, ivModelIcon, tvModelName, tvGenerate);
        }
        // getResourceName gives the full name, such as <package>:id/tv_count, so the message shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
