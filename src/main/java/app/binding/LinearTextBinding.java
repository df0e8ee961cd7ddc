/*
 * Exposes the single TextView of its layout through a binding object whose root is a LinearLayout.
 * inflate builds the view tree and hands it to bind, which fails fast if the text view cannot be
 * found.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // When a parent is given, it only shapes the root's layout params. Attaching happens
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_mhmcth7_activity_urvpfa0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private LinearTextBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        int id_ = R.id.tv_text_xllute;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, id_);
        // With one required view the error path sits inline, and id_ always names that one
        // TextView.
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id_);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException here if the inflated root is not a LinearLayout.
        return new LinearTextBinding((LinearLayout) rootView, text);
    }
}
