// View binding for layout activity_scene_topic (LinearLayout root), read by SceneTopicActivity.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Instances come only from bind, so every child field is set and non-null.
 */
public final class SceneTopicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * titleLayout is a nested binding over the title_layout child.
     */
    @NonNull
    public final LayoutTitleBackBinding titleLayout;

    @NonNull
    public final RecyclerView categoryRecyclerView;

    /**
     * Both lists are RecyclerViews told apart only by their ids, so swapped ids in the layout
     * would not fail here. Each field would simply hold the other list.
     */
    @NonNull
    public final RecyclerView contentRecyclerView;

    private SceneTopicBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleBackBinding titleLayout, @NonNull RecyclerView categoryRecyclerView,
            @NonNull RecyclerView contentRecyclerView) {
        this.root = root;
        this.titleLayout = titleLayout;
        this.categoryRecyclerView = categoryRecyclerView;
        this.contentRecyclerView = contentRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SceneTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no LayoutParams from its XML until a container adopts it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always gets the layout root; a non-null parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_scene_topic, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneTopicBinding bind(@NonNull View rootView) {
        // Each lookup writes its id first, so a break out of the labeled block leaves id naming
        // the missing view.
        int id;
        missingId: {
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The null check above keeps null out of the nested bind.
            LayoutTitleBackBinding binding_titleLayout = LayoutTitleBackBinding.bind(titleLayout);

            id = R.id.category_recycler_view;
            RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (categoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.content_recycler_view;
            RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (contentRecyclerView == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new SceneTopicBinding((LinearLayout) rootView, binding_titleLayout,
                    categoryRecyclerView, contentRecyclerView);
        }
        // Example: if content_recycler_view is absent, the break occurs on the third lookup. The
        // message ends with content_recycler_view's full package:id/name resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
