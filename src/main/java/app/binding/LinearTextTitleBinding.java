/*
 * Holds a LinearLayout root and its single TextView for one layout. A binding is created either by
 * inflating that layout or by binding an existing view tree. bind is the sole path to an instance,
 * so every binding has a non-null text field.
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

public final class LinearTextTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    @NonNull
    public static LinearTextTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false here. When attachToParent is true the parent must be non-null,
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_cxwcfb1_activity_lajupb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private LinearTextTitleBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearTextTitleBinding bind(@NonNull View rootView) {
        int id_ = R.id.tv_text_jecmfr;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, id_);
        // When the text view is absent no binding is built, and the NullPointerException names the
        // id through getResourceName.
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id_);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Requires the inflated root to be a LinearLayout.
        return new LinearTextTitleBinding((LinearLayout) rootView, text);
    }
}
