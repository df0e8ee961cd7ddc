// View binding for layout layout_title_back (LinearLayout root), an include bound by
// AIOriginalBinding, AIOutlineBinding, ActivityPptOutlineStreamBinding, OutlineToPptBinding,
// PromptToPptBinding2, ReplaceTemplateBinding, SceneTopicBinding.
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
 * Typed view references for layout_title_back. The private constructor means bind is the only
 * source, reached directly or through either inflate overload.
 */
public final class LayoutTitleBackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Alias of root, since bind supplies rootView for both.
     */
    @NonNull
    public final LinearLayout titleBar;

    /**
     * Found by the id m_back_iv, the same id the other title bindings here look up for their back
     * image.
     */
    @NonNull
    public final ImageView ivBack;

    private LayoutTitleBackBinding(@NonNull LinearLayout root, @NonNull LinearLayout titleBar,
            @NonNull ImageView ivBack) {
        this.root = root;
        this.titleBar = titleBar;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutTitleBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, then addView is called by hand, so parent only shapes the root's
        // layout params during inflation. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.layout_title_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleBackBinding bind(@NonNull View rootView) {
        int id;
        // The id is assigned before the lookup so that breaking out leaves it pointing at the
        // missing view for the error below.
        missingId: {
            id = R.id.m_back_iv;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the layout's root is not a
            // LinearLayout.
            return new LayoutTitleBackBinding((LinearLayout) rootView, (LinearLayout) rootView,
                    ivBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
