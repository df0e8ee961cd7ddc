// View binding for layout layout_title_header (LinearLayout root), an include bound by
// ActivityFeedBackBinding, ActivityHelpBinding, HotSceneBinding.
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
 * Holds the back image and title text of layout_title_header alongside its root. bind fills all
 * four fields and throws if a required child is absent.
 */
public final class LayoutTitleHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Same object as root, set from rootView by bind.
     */
    @NonNull
    public final LinearLayout toolbar;

    /**
     * Found by m_back_iv. It is checked first, so its absence is the one reported even when the
     * title is missing too.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    private LayoutTitleHeaderBinding(@NonNull LinearLayout root, @NonNull LinearLayout toolbar,
            @NonNull ImageView backButton, @NonNull TextView titleText) {
        this.root = root;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent provide layout params without adding the view.
        // The following addView does the attach, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_title_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order and stop at the first null, and id holds the id of the last lookup
        // that ran.
        missingId: {
            id = R.id.m_back_iv;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // Reached only once the back image was found. A missing m_title_tv leaves this id as
            // the one named in the error.
            id = R.id.m_title_tv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new LayoutTitleHeaderBinding((LinearLayout) rootView, (LinearLayout) rootView,
                    backButton, titleText);
        }
        // Example: with m_back_iv present and m_title_tv absent, id is m_title_tv here, and its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
