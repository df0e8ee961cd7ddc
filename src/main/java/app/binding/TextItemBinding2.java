/*
 * Binds a layout whose LinearLayout root holds one required TextView, tv_text_gtexst, exposed as
 * textView. Both inflate overloads inflate without attaching, optionally add the root to parent,
 * and then hand it to bind. bind either returns the binding or throws naming the missing ID.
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

public final class TextItemBinding2 implements ViewBinding {
    @NonNull
    public final TextView textView;

    private TextItemBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvTextGtexst) {
        this.rootView = rootView;
        this.textView = tvTextGtexst;
    }

    @NonNull
    public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards leaves attachment entirely to the
        // flag; the one-argument overload passes a null parent and false, so nothing is attached.
        View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_timijg6_activity_hrpamc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static TextItemBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With only one lookup, this is the only ID the exception below can ever report.
            id = R.id.tv_text_gtexst;
            TextView tvTextGtexst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTextGtexst == null) {
                break missingId;
            }
            // The root must be a LinearLayout, and getRoot returns this same instance.
            return new TextItemBinding2((LinearLayout) rootView, tvTextGtexst);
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
