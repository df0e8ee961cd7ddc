/*
 * Gives typed access to the item_theme_examples layout, a LinearLayout root holding one TextView,
 * contentTv. The inflate overloads create the tree and delegate to bind. bind resolves the single
 * id and either returns a complete binding or throws.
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

public final class ItemThemeExamplesBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView contentTv;

    private ItemThemeExamplesBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView contentTv) {
        this.root = rootView;
        this.contentTv = contentTv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ItemThemeExamplesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemThemeExamplesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params, not attachment. The manual addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_theme_examples, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemThemeExamplesBinding bind(@androidx.annotation.NonNull View rootView) {
        // If contentTv is absent, the exception message carries the resource name of m_content_tv,
        // which is looked up from the root view's resources.
        int id = R.id.m_content_tv;
        TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (contentTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast throws ClassCastException when the view handed to bind is not a
        // LinearLayout.
        return new ItemThemeExamplesBinding((LinearLayout) rootView, contentTv);
    }
}
