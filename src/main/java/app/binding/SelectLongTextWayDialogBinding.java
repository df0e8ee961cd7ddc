/*
 * Provides typed access to the dialog_select_long_text_to_ppt_way layout: a close image and two
 * LinearLayout options, originalLayout and summarizeLayout, under a LinearLayout root. inflate
 * produces the views and routes the root through bind. bind checks each required view in turn and
 * only then calls the private constructor. Callers get either a binding with all three views set
 * or a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvilia.inppt.R;

/**
 * View Binding class for layout: dialog_select_long_text_to_ppt_way
 */
public final class SelectLongTextWayDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final ImageView closeImage;
    @androidx.annotation.NonNull
    public final LinearLayout originalLayout;
    @androidx.annotation.NonNull
    public final LinearLayout summarizeLayout;

    @androidx.annotation.NonNull
    public static SelectLongTextWayDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating without attaching keeps the returned view as the layout root for bind. If
     * attachToParent is true, the root is added to parent afterwards, so parent must not be null
     * in that case.
     */
    @androidx.annotation.NonNull
    public static SelectLongTextWayDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_select_long_text_to_ppt_way, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private SelectLongTextWayDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                           @androidx.annotation.NonNull ImageView mCloseIv,
                                           @androidx.annotation.NonNull LinearLayout mOriginalLl,
                                           @androidx.annotation.NonNull LinearLayout mSummarizeLl
    ) {
        this.root = rootView;
        this.closeImage = mCloseIv;
        this.originalLayout = mOriginalLl;
        this.summarizeLayout = mSummarizeLl;
    }

    @androidx.annotation.NonNull
    public static SelectLongTextWayDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view id that was looked up last, so a missing view is reported by its own name
        int id;
        // The close image is checked first, then the original and summarize rows. A null at any
        // step jumps past the return to the throw, leaving id on the failing view.
        missingId: {
            id = R.id.m_close_iv;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.m_original_ll;
            LinearLayout originalLayout = ViewBindings.findChildViewById(rootView, id);
            if (originalLayout == null) {
                break missingId;
            }

            id = R.id.m_summarize_ll;
            LinearLayout summarizeLayout = ViewBindings.findChildViewById(rootView, id);
            if (summarizeLayout == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException after
            // all three lookups have succeeded.
            return new SelectLongTextWayDialogBinding((LinearLayout) rootView, closeImage, originalLayout, summarizeLayout
            );
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
