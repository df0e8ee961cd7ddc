/*
 * Wraps the item_empty_template layout in an object holding non-null references to its nested
 * ConstraintLayout, its ImageView and its TextView. Both inflate overloads end in bind. bind looks
 * the views up by id in turn and builds the binding only if all three exist; otherwise it throws.
 * The fields are final and are set once by the private constructor, so instances come only from
 * inflate or bind.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class EmptyTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout emptyCl;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView workTv;

    @NonNull
    public static EmptyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false, so a given parent only supplies layout params and addView
        // below does the attaching. Passing attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_empty_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private EmptyTemplateBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout empty_cl,
                                 @NonNull ImageView icon, @NonNull TextView work_tv) {
        this.root = root;
        this.emptyCl = empty_cl;
        this.icon = icon;
        this.workTv = work_tv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyTemplateBinding bind(@NonNull View rootView) {
        // id_ always holds the id of the view being looked up, for the error message
        int id_ = R.id.empty_cl;
        ConstraintLayout empty_cl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id_);
        if (empty_cl != null) {
            id_ = R.id.ic_empty_advanced_original;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id_);
            if (icon != null) {
                id_ = R.id.m_empty_work_tv;
                TextView work_tv = (TextView) ViewBindings.findChildViewById(rootView, id_);
                if (work_tv != null) {
                    // The layout's root view itself must be a ConstraintLayout, or this cast
                    // throws ClassCastException.
                    return new EmptyTemplateBinding((ConstraintLayout) rootView, empty_cl, icon, work_tv);
                }
            }
        }
        // Reached on the first null lookup. For example, if empty_cl and icon are found but the
        // text view is not, id_ is R.id.m_empty_work_tv and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id_);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
