// View binding for layout layout_title_root (LinearLayout root), an include bound by
// ActivityPdfToOtherBinding, ActivityPptPreviewBinding.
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
 * Binding for layout_title_root. inflate creates the view tree and hands it to bind, which checks
 * and wraps it.
 */
public final class LayoutTitleRootBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Alias of root, since bind hands the same rootView to both parameters.
     */
    @NonNull
    public final LinearLayout titleRoot;

    /**
     * Looked up by m_back_iv, the same id layout_title_back and layout_title_bar use for their
     * back image.
     */
    @NonNull
    public final ImageView backBtn;

    private LayoutTitleRootBinding(@NonNull LinearLayout root, @NonNull LinearLayout titleRoot,
            @NonNull ImageView backBtn) {
        this.root = root;
        this.titleRoot = titleRoot;
        this.backBtn = backBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root proper layout params without adding it.
        // Attaching happens below through addView on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.layout_title_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleRootBinding bind(@NonNull View rootView) {
        int id;
        // A null result breaks out of this block to the throw, with id left as m_back_iv.
        missingId: {
            id = R.id.m_back_iv;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            return new LayoutTitleRootBinding((LinearLayout) rootView, (LinearLayout) rootView,
                    backBtn);
        }
        // The thrown message includes the resource name of the missing id rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
