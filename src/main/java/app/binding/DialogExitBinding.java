/*
 * Binds the dialog_exit layout to typed fields for its close, content and ok text views. inflate
 * builds the view tree from the layout and hands its root to bind. bind looks up the three text
 * views below that root and stores them, with the root, in a new instance whose fields never
 * change. Both paths end in bind, so a binding exists only once every required view was found;
 * otherwise bind throws NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvilia.inppt.R;

/**
 * View Binding class for layout: dialog_exit
 */
public final class DialogExitBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView closeTv;
    @androidx.annotation.NonNull
    public final TextView contentTv;
    @androidx.annotation.NonNull
    public final TextView okTv;

    @androidx.annotation.NonNull
    public static DialogExitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when a parent is given. The parent still supplies
     * layout params, but the call then returns the new root rather than the parent, and bind needs
     * that root. When attachToParent is true, parent must be non-null because addView is called on
     * it.
     */
    @androidx.annotation.NonNull
    public static DialogExitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private DialogExitBinding(@androidx.annotation.NonNull LinearLayout rootView,
                              @androidx.annotation.NonNull TextView tvClose,
                              @androidx.annotation.NonNull TextView tvContent,
                              @androidx.annotation.NonNull TextView tvOk
    ) {
        this.root = rootView;
        this.closeTv = tvClose;
        this.contentTv = tvContent;
        this.okTv = tvOk;
    }

    @androidx.annotation.NonNull
    public static DialogExitBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view id that was looked up last, so a missing view is reported by its own name
        int id;
        // Lookups run in the order close, content, ok. The first null breaks out of the block,
        // skipping the remaining lookups and the constructor, so control reaches the throw below.
        missingId: {
            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DialogExitBinding((LinearLayout) rootView, tvClose, tvContent, tvOk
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
