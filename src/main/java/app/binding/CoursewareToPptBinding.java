// View binding for layout fragment_courseware_to_ppt (LinearLayout root), read by
// CoursewareToPptFragment.
package app.binding;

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
import com.dalvilia.inppt.R;

/**
 * Binds a fragment layout rather than an activity. It has no title bar include, only two nested
 * LinearLayouts, an icon, a name label and a create button, so every field is a direct view.
 */
public final class CoursewareToPptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A LinearLayout itself, so callers can add or remove children in it through the normal
     * ViewGroup methods.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout modelSelectLayout;

    @NonNull
    public final ImageView modelIconIv;

    @NonNull
    public final TextView modelNameTv;

    @NonNull
    public final TextView createBtn;

    /**
     * Private; values arrive from bind in the same order as the fields.
     */
    private CoursewareToPptBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout modelSelectLayout, @NonNull ImageView modelIconIv,
            @NonNull TextView modelNameTv, @NonNull TextView createBtn) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.modelSelectLayout = modelSelectLayout;
        this.modelIconIv = modelIconIv;
        this.modelNameTv = modelNameTv;
        this.createBtn = createBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoursewareToPptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * From a fragment, call this with the container given to onCreateView and attachToParent
     * false. The fragment attaches the returned root itself, and passing true would give that root
     * a parent too early.
     */
    @NonNull
    public static CoursewareToPptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as this layout's own root. The parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_courseware_to_ppt, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and then parent must be non-null or addView
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoursewareToPptBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first lookup. With no include to wrap, each step is a single find-and-check, in
            // the order content_layout, model_select_layout, model_icon_iv, model_name_tv,
            // create_btn.
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.model_select_layout;
            LinearLayout modelSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (modelSelectLayout == null) {
                break missingId;
            }

            id = R.id.model_icon_iv;
            ImageView modelIconIv = ViewBindings.findChildViewById(rootView, id);
            if (modelIconIv == null) {
                break missingId;
            }

            id = R.id.model_name_tv;
            TextView modelNameTv = ViewBindings.findChildViewById(rootView, id);
            if (modelNameTv == null) {
                break missingId;
            }

            id = R.id.create_btn;
            TextView createBtn = ViewBindings.findChildViewById(rootView, id);
            if (createBtn == null) {
                break missingId;
            }

            // Reached only when all five views are present. The cast requires
            // fragment_courseware_to_ppt to have a LinearLayout root.
            return new CoursewareToPptBinding((LinearLayout) rootView, contentLayout,
                    modelSelectLayout, modelIconIv, modelNameTv, createBtn);
        }
        // Names the first missing id, so a layout without create_btn gives a message ending in
        // id/create_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
