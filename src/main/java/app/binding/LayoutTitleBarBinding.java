// View binding for layout layout_title_bar (LinearLayout root), an include bound by AboutBinding,
// ActivityBillsBinding, ActivityBindMobileBinding, DocumentToPPTBinding2,
// ImageFormatConvertBinding, PptToOtherBinding.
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
 * Binds layout_title_bar to typed fields. Callers get an instance through bind or the inflate
 * overloads, which both end in bind.
 */
public final class LayoutTitleBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Refers to the root view, since bind passes rootView as both root and titleLayout.
     */
    @NonNull
    public final LinearLayout titleLayout;

    /**
     * Looked up under m_back_iv. An absent view makes bind throw, so this field is never null
     * after construction.
     */
    @NonNull
    public final ImageView backIv;

    private LayoutTitleBarBinding(@NonNull LinearLayout root, @NonNull LinearLayout titleLayout,
            @NonNull ImageView backIv) {
        this.root = root;
        this.titleLayout = titleLayout;
        this.backIv = backIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so parent contributes layout params only, then adds the view
        // itself when attachToParent is true. That path needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, a break skips the return and falls through to the throw, with id
        // still holding the id that failed.
        missingId: {
            id = R.id.m_back_iv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            return new LayoutTitleBarBinding((LinearLayout) rootView, (LinearLayout) rootView,
                    backIv);
        }
        // getResourceName gives the id's resource name, so the exception text names the view
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
