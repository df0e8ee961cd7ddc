/*
 * Binds a layout whose LinearLayout root contains a single required TextView, tv_text_rjspsp,
 * exposed as textView. Inflation always goes through bind, so a returned binding always has a
 * non-null textView. If the view is absent, bind throws a NullPointerException naming its
 * resource.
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

public final class TextLabelBinding implements ViewBinding {
    @NonNull
    public final TextView textView;

    private TextLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextRjspsp) {
        this.rootView = rootView;
        this.textView = tvTextRjspsp;
    }

    @NonNull
    public static TextLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static TextLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and adding the root only when attachToParent is true keeps
        // the view from being added to parent twice.
        View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_jvecad3_activity_hozpkc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static TextLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is assigned before the lookup so that, if the lookup returns null, the throw
            // after the block reports this resource.
            id = R.id.tv_text_rjspsp;
            TextView tvTextRjspsp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTextRjspsp == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so any other root type fails with a
            // ClassCastException.
            return new TextLabelBinding((LinearLayout) rootView, tvTextRjspsp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;
}
