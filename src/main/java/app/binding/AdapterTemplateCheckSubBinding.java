/*
 * Gives typed access to the title row of the adapter_template_check_sub layout: a title
 * LinearLayout and its text view, plus the root. Both inflate overloads lead into bind. bind finds
 * the two views under the given root and builds the binding only when both exist, so callers never
 * receive a binding with a missing field.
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
 * View Binding class for layout: adapter_template_check_sub
 */
public final class AdapterTemplateCheckSubBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final LinearLayout titleLayout;
    @androidx.annotation.NonNull
    public final TextView titleTv;

    @androidx.annotation.NonNull
    public static AdapterTemplateCheckSubBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the parent set the new view's layout params
     * while the call still returns the inflated root. Attachment, if requested, happens afterwards
     * through addView, which needs a non-null parent.
     */
    @androidx.annotation.NonNull
    public static AdapterTemplateCheckSubBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_template_check_sub, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private AdapterTemplateCheckSubBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                           @androidx.annotation.NonNull LinearLayout mTitleLl,
                                           @androidx.annotation.NonNull TextView mTitleTv
    ) {
        this.root = rootView;
        this.titleLayout = mTitleLl;
        this.titleTv = mTitleTv;
    }

    @androidx.annotation.NonNull
    public static AdapterTemplateCheckSubBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view id that was looked up last, so a missing view is reported by its own name
        int id;
        // If m_title_ll is absent, m_title_tv is never searched, and the exception reports
        // m_title_ll.
        missingId: {
            id = R.id.m_title_ll;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new AdapterTemplateCheckSubBinding((LinearLayout) rootView, titleLayout, titleTv
            );
        }
        // Reached only through a break, so id names the lookup that returned null. The name is
        // resolved from the root view's resources to build the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
