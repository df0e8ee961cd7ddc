/*
 * Gives a LinearLayout-rooted indicator layout a binding with non-null references to an ImageView
 * and a TextView. Both inflate paths produce the view tree and delegate to bind. bind finds the
 * image first and the text second, and builds the binding only when both are present. A missing
 * view stops the lookups and raises a NullPointerException naming it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class SearchIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView indicatorTv;

    @NonNull
    public static SearchIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent only provides layout params during inflation and attaching is left to
        // addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_search_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private SearchIndicatorBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
                                   @NonNull TextView indicator_tv) {
        this.root = root;
        this.icon = icon;
        this.indicatorTv = indicator_tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchIndicatorBinding bind(@NonNull View rootView) {
        // id_ always holds the id of the view being looked up, for the error message
        int id_ = R.id.m_indicator_iv;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id_);
        if (icon != null) {
            id_ = R.id.m_indicator_tv;
            TextView indicator_tv = (TextView) ViewBindings.findChildViewById(rootView, id_);
            if (indicator_tv != null) {
                // Throws ClassCastException if the root view is not a LinearLayout.
                return new SearchIndicatorBinding((LinearLayout) rootView, icon, indicator_tv);
            }
        }
        // If the image view is missing, id_ is still R.id.m_indicator_iv and the text view is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id_);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
