/*
 * Gives typed access to the views of one outline-chapter item layout. inflate creates the tree,
 * attaching it to a parent by hand when asked, and then calls bind. bind finds the five required
 * children by id in a fixed order and hands them to the private constructor, with the root cast to
 * LinearLayout. The first missing id stops the search and is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.R;

public final class ItemPptOutlineChapterBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivEdit;

    /**
     * Despite its prefix this field is a TextView, and bind reads it as one under iv_point.
     */
    @androidx.annotation.NonNull
    public final TextView ivPoint;

    @androidx.annotation.NonNull
    public final ImageView ivPolish;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final TextView tvContent;

    @androidx.annotation.NonNull
    public static ItemPptOutlineChapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemPptOutlineChapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the item root, and the parent
        // only supplies layout params. The parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_ppt_outline_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * The parameters ivEdit2 and ivPolish2 feed the fields ivEdit and ivPolish. bind passes all
     * five views in this order.
     */
    private ItemPptOutlineChapterBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView ivEdit2, @androidx.annotation.NonNull TextView ivPoint, @androidx.annotation.NonNull ImageView ivPolish2, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivEdit = ivEdit2;
        this.ivPoint = ivPoint;
        this.ivPolish = ivPolish2;
        this.recyclerView = recyclerView;
        this.tvContent = tvContent;
    }

    @androidx.annotation.NonNull
    public static ItemPptOutlineChapterBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // ivEdit is found under iv_edit_2 and ivPolish under iv_polish_2. Renaming those
            // layout ids means changing these lookups, not the field names.
            id = R.id.iv_edit_2;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView,id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_point;
            TextView ivPoint = ViewBindings.findChildViewById(rootView,id);
            if (ivPoint == null) {
                break missingId;
            }

            id = R.id.iv_polish_2;
            ImageView ivPolish = ViewBindings.findChildViewById(rootView,id);
            if (ivPolish == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView,id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView,id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout. Any other root type throws
            // ClassCastException, but only after all five lookups have passed.
            return new ItemPptOutlineChapterBinding((LinearLayout) rootView, ivEdit, ivPoint, ivPolish, recyclerView, tvContent);
        }
        // id still holds the last id tried, which is the missing one. For example, with iv_edit_2
        // and iv_point present but iv_polish_2 absent, the message names iv_polish_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
