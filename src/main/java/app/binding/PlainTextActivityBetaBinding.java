/*
 * Holds typed references for a single-text layout: the LinearLayout root and its one text view.
 * inflate builds the view tree and passes the root to bind. bind either finds the text view and
 * returns a new binding, or throws NullPointerException with the id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvilia.inppt.R;

/**
 * View Binding class for a single-text activity layout.
 */
public final class PlainTextActivityBetaBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView textView;

    @androidx.annotation.NonNull
    public static PlainTextActivityBetaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is given parent only for layout params. attachToRoot false makes it return the
     * new root, so bind gets the layout itself. addView runs only when attachToParent is true, and
     * then parent must be non-null.
     */
    @androidx.annotation.NonNull
    public static PlainTextActivityBetaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_vzkbfn13_activity_pojmab1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private PlainTextActivityBetaBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                         @androidx.annotation.NonNull TextView tvTextTslcpw
    ) {
        this.root = rootView;
        this.textView = tvTextTslcpw;
    }

    @androidx.annotation.NonNull
    public static PlainTextActivityBetaBinding bind(@androidx.annotation.NonNull View rootView) {
        int tv_text_tslcpw = R.id.tv_text_tslcpw;
        TextView textView = ViewBindings.findChildViewById(rootView, tv_text_tslcpw);
        // bind fails at once if the one required view is missing, so a constructed binding never
        // holds a null textView.
        if (textView == null) {
            String resourceName = rootView.getResources().getResourceName(tv_text_tslcpw);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new PlainTextActivityBetaBinding((LinearLayout) rootView, textView
        );
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
