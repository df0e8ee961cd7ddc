// View binding for layout layout_title_result (LinearLayout root), an include bound by
// ActivityCreateResultBinding.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Typed access to layout_title_result. Instances are built only inside bind.
 */
public final class LayoutTitleResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The root view again, under a second name, because bind passes rootView for both.
     */
    @NonNull
    public final LinearLayout layoutTitle;

    /**
     * Required child with id m_back_iv. bind throws NullPointerException instead of building a
     * binding without it.
     */
    @NonNull
    public final ImageView ivBack;

    private LayoutTitleResultBinding(@NonNull LinearLayout root, @NonNull LinearLayout layoutTitle,
            @NonNull ImageView ivBack) {
        this.root = root;
        this.layoutTitle = layoutTitle;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only sets the root's layout params here. The manual addView
        // attaches it and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_title_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleResultBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search means the code after the block can name what was missing.
        missingId: {
            id = R.id.m_back_iv;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // ClassCastException results if rootView is not a LinearLayout.
            return new LayoutTitleResultBinding((LinearLayout) rootView, (LinearLayout) rootView,
                    ivBack);
        }
        // Resolves the int id to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
