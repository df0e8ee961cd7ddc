/*
 * Inflates or wraps a layout whose root is a LinearLayout holding one TextView, and exposes that
 * TextView as a final field. Both inflate overloads end in bind, which looks the child up under a
 * single id and throws if it is absent. Every instance therefore holds a non-null root and text
 * view for its whole lifetime.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.inppt.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ActivityTextBinding implements ViewBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final TextView text;

    @NonNull public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the call return the inflated layout itself, while parent still
        // supplies layout params. Attaching is done separately below and needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_ygsnei8_activity_ituubb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextPkbdzq) {
        root = rootView;
        text = tvTextPkbdzq;
    }

    @Override
    @NonNull public LinearLayout getRoot() {
        return root;
    }

    @NonNull public static ActivityTextBinding bind(@NonNull View rootView) {
        int id = R.id.tv_text_pkbdzq;
        TextView tvTextPkbdzq = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTextPkbdzq == null) {
            String message = "Missing required view with ID: ";
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException(message.concat(resourceName));
        }

        ActivityTextBinding binding = new ActivityTextBinding((LinearLayout) rootView, tvTextPkbdzq);
        return binding;
    }
}
