/*
 * Binds the dialog_outline_edit layout, whose root is a ConstraintLayout, to six typed views: a
 * title frame, a close image, and text views for add, add item, delete and the title. inflate
 * creates the view tree and passes its root to bind. bind looks each view up in a fixed order
 * under that root and builds the binding only when all six exist. A missing view stops the search
 * there and is reported by resource name in a NullPointerException, so a returned binding always
 * has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvilia.inppt.R;

/**
 * View Binding class for layout: dialog_outline_edit
 */
public final class OutlineEditDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final FrameLayout titleFrame;
    @androidx.annotation.NonNull
    public final ImageView closeImage;
    @androidx.annotation.NonNull
    public final TextView addTv;
    @androidx.annotation.NonNull
    public final TextView addItemTv;
    @androidx.annotation.NonNull
    public final TextView deleteTv;
    @androidx.annotation.NonNull
    public final TextView titleTv;

    @androidx.annotation.NonNull
    public static OutlineEditDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so the inflater returns the inflated root instead of parent,
     * while parent still supplies layout params. The root is added by hand when attachToParent is
     * true, which requires a non-null parent.
     */
    @androidx.annotation.NonNull
    public static OutlineEditDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_outline_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private OutlineEditDialogBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                     @androidx.annotation.NonNull FrameLayout flTitle,
                                     @androidx.annotation.NonNull ImageView ivClose,
                                     @androidx.annotation.NonNull TextView tvAdd,
                                     @androidx.annotation.NonNull TextView tvAddItem,
                                     @androidx.annotation.NonNull TextView tvDelete,
                                     @androidx.annotation.NonNull TextView tvTitle
    ) {
        this.root = rootView;
        this.titleFrame = flTitle;
        this.closeImage = ivClose;
        this.addTv = tvAdd;
        this.addItemTv = tvAddItem;
        this.deleteTv = tvDelete;
        this.titleTv = tvTitle;
    }

    @androidx.annotation.NonNull
    public static OutlineEditDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view id that was looked up last, so a missing view is reported by its own name
        int id;
        // The search order is fl_title, iv_close, tv_add, tv_add_item, tv_delete, tv_title. For
        // example, if both tv_add_item and tv_title are absent, the checks stop at tv_add_item, so
        // only that name appears in the error. tv_title is reported only on a later call, once
        // tv_add_item is present.
        missingId: {
            id = R.id.fl_title;
            FrameLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
            if (titleFrame == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView addTv = ViewBindings.findChildViewById(rootView, id);
            if (addTv == null) {
                break missingId;
            }

            id = R.id.tv_add_item;
            TextView addItemTv = ViewBindings.findChildViewById(rootView, id);
            if (addItemTv == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
            if (deleteTv == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Unlike the LinearLayout-rooted bindings, this casts the root to ConstraintLayout.
            // The layout root must be that type, or a ClassCastException follows.
            return new OutlineEditDialogBinding((ConstraintLayout) rootView, titleFrame, closeImage, addTv, addItemTv, deleteTv, titleTv
            );
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
