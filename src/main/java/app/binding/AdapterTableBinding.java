/*
 * Gives typed access to the adapter_table layout, a LinearLayout root holding one TextView,
 * nameTv. Both inflate overloads end in bind. bind resolves the single id and fails fast with that
 * id's resource name if the view is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class AdapterTableBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView nameTv;

    private AdapterTableBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView nameTv) {
        this.root = rootView;
        this.nameTv = nameTv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static AdapterTableBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AdapterTableBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, and inflation never attaches. A null parent with
        // attachToParent true therefore makes addView throw.
        View root = inflater.inflate(R.layout.adapter_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AdapterTableBinding bind(@androidx.annotation.NonNull View rootView) {
        // With one required view there is no labeled block; the null check throws directly and
        // names m_name_tv in the message.
        int id = R.id.m_name_tv;
        TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (nameTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // getRoot later returns this same cast view, so the view passed to bind must be a
        // LinearLayout or the cast throws ClassCastException.
        return new AdapterTableBinding((LinearLayout) rootView, nameTv);
    }
}
