/*
 * Wraps the layout_hot_scene_sort_sub_indicator layout in an object exposing its inner
 * LinearLayout and TextView as non-null final fields. inflate builds the view tree and delegates
 * to bind. bind checks indicator_ll first, looks up indicator_tv only once that was found, and
 * then builds the binding with the root. Any missing view ends in a NullPointerException naming
 * the id that failed.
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

public final class LinearIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout indicatorLl;

    @NonNull
    public final TextView indicatorTv;

    @NonNull
    public static LinearIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container, so its XML
        // layout_width and layout_height are not yet applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView means a null parent is
        // allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.layout_hot_scene_sort_sub_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private LinearIndicatorBinding(@NonNull LinearLayout root, @NonNull LinearLayout indicator_ll,
                                   @NonNull TextView indicator_tv) {
        this.root = root;
        this.indicatorLl = indicator_ll;
        this.indicatorTv = indicator_tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearIndicatorBinding bind(@NonNull View rootView) {
        // id_ always holds the id of the view being looked up, for the error message
        int id_ = R.id.m_indicator_ll;
        LinearLayout indicator_ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id_);
        if (indicator_ll != null) {
            id_ = R.id.m_indicator_tv;
            TextView indicator_tv = (TextView) ViewBindings.findChildViewById(rootView, id_);
            if (indicator_tv != null) {
                // The root must itself be a LinearLayout for this cast to succeed.
                return new LinearIndicatorBinding((LinearLayout) rootView, indicator_ll, indicator_tv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id_);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
