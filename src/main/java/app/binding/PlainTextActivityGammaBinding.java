/*
 * Wraps a layout whose only required child is one text view. inflate creates the layout's view
 * tree and passes its root to bind. bind finds the text view by id and pairs it with the root in a
 * new instance, throwing NullPointerException with the resource name when the view is absent.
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
public final class PlainTextActivityGammaBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView textView;

    @androidx.annotation.NonNull
    public static PlainTextActivityGammaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling this with attachToParent true and a null parent fails at addView. The one-argument
     * overload avoids this by passing null and false.
     */
    @androidx.annotation.NonNull
    public static PlainTextActivityGammaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_uprrds18_activity_jpcgca0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private PlainTextActivityGammaBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                     @androidx.annotation.NonNull TextView tvTextEpghjo
    ) {
        this.root = rootView;
        this.textView = tvTextEpghjo;
    }

    @androidx.annotation.NonNull
    public static PlainTextActivityGammaBinding bind(@androidx.annotation.NonNull View rootView) {
        // With a single lookup no labelled block is needed. The id is kept in a local so the same
        // value feeds both the search and the error message.
        int tv_text_epghjo = R.id.tv_text_epghjo;
        TextView textView = ViewBindings.findChildViewById(rootView, tv_text_epghjo);
        if (textView == null) {
            String resourceName = rootView.getResources().getResourceName(tv_text_epghjo);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new PlainTextActivityGammaBinding((LinearLayout) rootView, textView
        );
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
