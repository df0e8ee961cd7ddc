// View binding for layout activity_hot_scene (LinearLayout root), read by HotSceneActivity.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleHeaderBinding;
import com.dalvilia.inppt.R;

/**
 * Holds a LinearLayout root, a nested binding for the header included at title_bar, and four
 * RecyclerViews, all set once by bind.
 */
public final class HotSceneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Wraps the included header; its children are reached through this object's own fields rather
     * than through lookups on the root.
     */
    @NonNull
    public final LayoutTitleHeaderBinding titleBar;

    /**
     * The four lists differ only in id; bind finds them in order from type0 to type3.
     */
    @NonNull
    public final RecyclerView recyclerType0;

    @NonNull
    public final RecyclerView recyclerType1;

    @NonNull
    public final RecyclerView recyclerType2;

    @NonNull
    public final RecyclerView recyclerType3;

    private HotSceneBinding(@NonNull LinearLayout root, @NonNull LayoutTitleHeaderBinding titleBar,
            @NonNull RecyclerView recyclerType0, @NonNull RecyclerView recyclerType1,
            @NonNull RecyclerView recyclerType2, @NonNull RecyclerView recyclerType3) {
        this.root = root;
        this.titleBar = titleBar;
        this.recyclerType0 = recyclerType0;
        this.recyclerType1 = recyclerType1;
        this.recyclerType2 = recyclerType2;
        this.recyclerType3 = recyclerType3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HotSceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotSceneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value the inflated root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_hot_scene, parent, false);
        // Requires a non-null parent; with null here addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotSceneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_bar;
            // Found as a plain View since the included layout's own binding handles its type and
            // children.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs before the lists are looked up, so if the header's bind throws, the four
            // RecyclerViews are never searched and that exception, not the missing-id one below,
            // reaches the caller.
            LayoutTitleHeaderBinding binding_titleBar = LayoutTitleHeaderBinding.bind(titleBar);

            id = R.id.recycler_type0;
            RecyclerView recyclerType0 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerType0 == null) {
                break missingId;
            }

            id = R.id.recycler_type1;
            RecyclerView recyclerType1 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerType1 == null) {
                break missingId;
            }

            id = R.id.recycler_type2;
            RecyclerView recyclerType2 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerType2 == null) {
                break missingId;
            }

            id = R.id.recycler_type3;
            RecyclerView recyclerType3 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerType3 == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new HotSceneBinding((LinearLayout) rootView, binding_titleBar, recyclerType0,
                    recyclerType1, recyclerType2, recyclerType3);
        }
        // Example: with title_bar, recycler_type0 and recycler_type1 present but recycler_type2
        // absent, the third list lookup breaks and the message names recycler_type2;
        // recycler_type3 is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
