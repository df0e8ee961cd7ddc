// View binding for layout activity_how_to_use_custom_outline (LinearLayout root), read by
// HowToUseCustomOutlineActivity.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Binds a LinearLayout whose only exposed child is an included title bar, wrapped as a nested
 * binding; no other views are referenced. inflate creates the tree and hands it to bind. bind
 * checks the title_bar id and then either wraps it and builds the holder, or throws a
 * NullPointerException that names that id.
 */
public final class HowToUseCustomOutlineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LayoutTitleStatusBinding titleBar;

    /**
     * Private, so instances come only from bind, which makes sure titleBar is non-null.
     */
    private HowToUseCustomOutlineBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleStatusBinding titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HowToUseCustomOutlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HowToUseCustomOutlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false so the layout root is returned; parent must be non-null when
        // attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_how_to_use_custom_outline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HowToUseCustomOutlineBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a failure in this block can only report title_bar.
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested bind is given the include's view, not rootView, so it searches only
            // inside the title bar.
            LayoutTitleStatusBinding binding_titleBar = LayoutTitleStatusBinding.bind(titleBar);

            // The cast requires the layout's top view to be a LinearLayout; any other class throws
            // ClassCastException.
            return new HowToUseCustomOutlineBinding((LinearLayout) rootView, binding_titleBar);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
