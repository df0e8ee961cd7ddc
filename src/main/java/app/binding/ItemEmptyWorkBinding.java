// View binding for layout item_empty_work (LinearLayout root), an include bound by
// FragmentPptWorksBinding.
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
 * Binds a small LinearLayout that holds one text view, and exposes the root twice: as root and as
 * emptyRoot. inflate creates the tree and passes it to bind. bind looks up only empty_text and
 * never looks up the root by id. It then either builds the binding or throws a
 * NullPointerException naming empty_text.
 */
public final class ItemEmptyWorkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The same object as root, because bind passes rootView for both; it is therefore non-null
     * whenever the binding exists.
     */
    @NonNull
    public final LinearLayout emptyRoot;

    @NonNull
    public final TextView emptyText;

    private ItemEmptyWorkBinding(@NonNull LinearLayout root, @NonNull LinearLayout emptyRoot,
            @NonNull TextView emptyText) {
        this.root = root;
        this.emptyRoot = emptyRoot;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemEmptyWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_empty_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptyWorkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup, so a failure here can only report empty_text.
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout for both arguments; a root of another class throws
            // ClassCastException before the constructor runs.
            return new ItemEmptyWorkBinding((LinearLayout) rootView, (LinearLayout) rootView,
                    emptyText);
        }
        // Converts the failed id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
