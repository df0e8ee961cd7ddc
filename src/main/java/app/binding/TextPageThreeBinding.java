/*
 * Binds a layout whose root is a LinearLayout holding one TextView, tvText. inflate creates the
 * tree from the layout resource and passes it to bind. bind checks the single id and builds the
 * binding or throws with the id's resource name.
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

public final class TextPageThreeBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView tvText;

    private TextPageThreeBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView tvText) {
        this.root = rootView;
        this.tvText = tvText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static TextPageThreeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TextPageThreeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params only. Attaching is manual below and requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_eysadbb27_activity_rnaqbc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TextPageThreeBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            // The id tv_text_mgxshu belongs to this binding alone, so bind fails here on a view
            // tree that lacks it, even if that tree has a tv_text view under another id.
            id = R.id.tv_text_mgxshu;
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view given to bind is not a
            // LinearLayout.
            return new TextPageThreeBinding((LinearLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
