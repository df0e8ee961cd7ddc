// View binding for layout fragment_tools_bottom_sub (FrameLayout root), read by
// ToolsBottomSubFragment.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Binds a FrameLayout root and one child, so bind has a single lookup to fail.
 */
public final class ToolsBottomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    private ToolsBottomBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolsBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root has no LayoutParams from its XML until a container adopts
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolsBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so bind always receives the layout root; a parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_tools_bottom_sub, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolsBottomBinding bind(@NonNull View rootView) {
        // id is set before the lookup, so the message after the labeled block can name
        // recycler_view.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other type throws ClassCastException.
            return new ToolsBottomBinding((FrameLayout) rootView, recyclerView);
        }
        // Example: a tree without recycler_view yields a message ending with recycler_view's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
