/*
 * Binds a LinearLayout-rooted layout holding one TextView, exposed as the final field text.
 * Callers either inflate through one of the overloads, both of which funnel into bind, or call
 * bind directly on a view inflated elsewhere.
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

public final class LinearTextItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    @NonNull
    public static LinearTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is false whatever attachToParent is. When attachToParent is true, the
        // separate addView does the attaching and requires parent to be non-null.
        View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_ncraku20_activity_zjsncc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private LinearTextItemBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearTextItemBinding bind(@NonNull View rootView) {
        int id_ = R.id.tv_text_bvopzx;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, id_);
        // bind never returns a binding with a null text field; a failed lookup becomes a
        // NullPointerException carrying the id's resource name.
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id_);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LinearTextItemBinding((LinearLayout) rootView, text);
    }
}
