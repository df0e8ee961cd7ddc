// View binding for layout activity_log (ConstraintLayout root), read by LogActivity.
// app.binding.LogBinding binds the same layout; this class reads the same ids under the names its
// screen uses.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleToolbarBinding;
import com.dalvilia.inppt.R;

/**
 * Binds a ConstraintLayout root, three required LinearLayouts and a nested title binding. bind
 * looks up the three plain views first and the included title last, then builds an instance only
 * if all four succeed.
 */
public final class ActivityLogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Found under the m_al_log_ll id.
     */
    @NonNull
    public final LinearLayout debugButton;

    @NonNull
    public final LinearLayout logButton;

    @NonNull
    public final LinearLayout clearButton;

    /**
     * A nested binding over the view with the include_title id, not a view.
     */
    @NonNull
    public final LayoutTitleToolbarBinding titleBar;

    /**
     * Private; bind is the only caller and passes only found views and the nested binding.
     */
    private ActivityLogBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout debugButton,
            @NonNull LinearLayout logButton, @NonNull LinearLayout clearButton,
            @NonNull LayoutTitleToolbarBinding titleBar) {
        this.root = root;
        this.debugButton = debugButton;
        this.logButton = logButton;
        this.clearButton = clearButton;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only sets layout params. A true attachToParent then adds it
        // with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup for the error message after the block.
        int id;
        // A null at any lookup breaks here, skipping the rest and the return.
        missingId: {
            id = R.id.m_al_log_ll;
            LinearLayout debugButton = ViewBindings.findChildViewById(rootView, id);
            if (debugButton == null) {
                break missingId;
            }

            id = R.id.m_log_ll;
            LinearLayout logButton = ViewBindings.findChildViewById(rootView, id);
            if (logButton == null) {
                break missingId;
            }

            id = R.id.m_clear_ll;
            LinearLayout clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            // Looked up last, so the nested bind only runs after all three LinearLayouts are
            // found.
            id = R.id.include_title;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            LayoutTitleToolbarBinding binding_titleBar = LayoutTitleToolbarBinding.bind(titleBar);

            // The cast requires the bound root to be a ConstraintLayout, unlike the LinearLayout
            // roots used by the other layouts.
            return new ActivityLogBinding((ConstraintLayout) rootView, debugButton, logButton,
                    clearButton, binding_titleBar);
        }
        // Example: m_al_log_ll and m_log_ll are found but m_clear_ll is not. The message names
        // m_clear_ll, and include_title is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
