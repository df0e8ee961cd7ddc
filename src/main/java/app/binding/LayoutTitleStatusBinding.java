// View binding for layout layout_title_status (LinearLayout root), an include bound by
// BeautifyPptBinding, DocumentSummaryBinding, FormatConversionBinding,
// HowToUseCustomOutlineBinding, ImageCompressBinding, LinkToPPTResultBinding, LongTextToPPTBinding.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dalvilia.inppt.R;

/**
 * Binding for layout_title_status that carries no child references. bind only checks and casts the
 * root.
 */
public final class LayoutTitleStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Same object as root, set from rootView.
     */
    @NonNull
    public final LinearLayout statusBarView;

    private LayoutTitleStatusBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout statusBarView) {
        this.root = root;
        this.statusBarView = statusBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. The addView below performs the attach and requires
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_title_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleStatusBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would dereference rootView. This check keeps a null
        // from reaching both fields through casts that accept null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new LayoutTitleStatusBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
