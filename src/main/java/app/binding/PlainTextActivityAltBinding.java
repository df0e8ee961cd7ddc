/*
 * Binds a layout made of a LinearLayout root and one required text view. Both inflate overloads
 * end in bind, which looks the text view up under the given root. It returns a binding holding the
 * pair, or throws NullPointerException naming the id if the view is missing.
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
public final class PlainTextActivityAltBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView textView;

    @androidx.annotation.NonNull
    public static PlainTextActivityAltBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly, so the returned view is the layout root, not parent. An
     * explicit addView follows only on request and then needs a non-null parent.
     */
    @androidx.annotation.NonNull
    public static PlainTextActivityAltBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_ttwrbcb28_activity_xuixmb1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private PlainTextActivityAltBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                        @androidx.annotation.NonNull TextView tvTextInzkwo
    ) {
        this.root = rootView;
        this.textView = tvTextInzkwo;
    }

    @androidx.annotation.NonNull
    public static PlainTextActivityAltBinding bind(@androidx.annotation.NonNull View rootView) {
        int tv_text_inzkwo = R.id.tv_text_inzkwo;
        TextView textView = ViewBindings.findChildViewById(rootView, tv_text_inzkwo);
        // A null result means no view with this id exists below the root. The message uses the
        // resource name rather than the raw integer id.
        if (textView == null) {
            String resourceName = rootView.getResources().getResourceName(tv_text_inzkwo);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast assumes the root view is a LinearLayout; any other type throws
        // ClassCastException.
        return new PlainTextActivityAltBinding((LinearLayout) rootView, textView
        );
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
