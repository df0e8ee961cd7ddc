// View binding for layout activity_link_to_ppt_result (LinearLayout root), read by
// LinkToPPTResultActivity.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Instances come only from bind, since the constructor is private, so every field of an existing
 * binding is non-null and belongs to one activity_link_to_ppt_result tree.
 */
public final class LinkToPPTResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * This is a nested binding, not a raw view: bind wraps the child found under title_bar, so
     * callers reach the title bar's own views through it.
     */
    @NonNull
    public final LayoutTitleStatusBinding titleBar;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final TextView generateButton;

    private LinkToPPTResultBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleStatusBinding titleBar, @NonNull EditText contentEdit,
            @NonNull TextView generateButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.contentEdit = contentEdit;
        this.generateButton = generateButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinkToPPTResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkToPPTResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a given parent only supplies layout parameters.
        // Attaching is done separately below, which lets bind receive the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_link_to_ppt_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkToPPTResultBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out at the first null leaves id
        // naming exactly the view that was not found. For example, if title_bar is found but
        // content_edit is not, the message names content_edit and generate_button is never
        // searched.
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            LayoutTitleStatusBinding binding_titleBar = LayoutTitleStatusBinding.bind(titleBar);

            id = R.id.content_edit;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.generate_button;
            TextView generateButton = ViewBindings.findChildViewById(rootView, id);
            if (generateButton == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here instead of the exception below.
            return new LinkToPPTResultBinding((LinearLayout) rootView, binding_titleBar,
                    contentEdit, generateButton);
        }
        // This is reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
