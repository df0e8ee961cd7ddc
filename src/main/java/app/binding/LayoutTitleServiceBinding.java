// View binding for layout layout_title_service (LinearLayout root), an include bound by
// ActivityContactCustomerServiceBinding.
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
 * Binds layout_title_service, whose one required child is a TextView. Construction only happens in
 * bind, after that child is found.
 */
public final class LayoutTitleServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Same LinearLayout as root, because bind passes rootView twice.
     */
    @NonNull
    public final LinearLayout toolbar;

    /**
     * Found under m_right_tv, the id layout_title_skip also uses for its text view.
     */
    @NonNull
    public final TextView onlineServiceText;

    private LayoutTitleServiceBinding(@NonNull LinearLayout root, @NonNull LinearLayout toolbar,
            @NonNull TextView onlineServiceText) {
        this.root = root;
        this.toolbar = toolbar;
        this.onlineServiceText = onlineServiceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, only supplies layout params for the root here. Attaching is done by
        // the explicit addView, so attachToParent true with a null parent fails.
        View root = inflater.inflate(R.layout.layout_title_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleServiceBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so that, after a break, it identifies the view that could
        // not be found.
        missingId: {
            id = R.id.m_right_tv;
            // The lookup result is cast to TextView on assignment, so a view of another type under
            // this id throws ClassCastException.
            TextView onlineServiceText = ViewBindings.findChildViewById(rootView, id);
            if (onlineServiceText == null) {
                break missingId;
            }

            return new LayoutTitleServiceBinding((LinearLayout) rootView, (LinearLayout) rootView,
                    onlineServiceText);
        }
        // Converts the id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
