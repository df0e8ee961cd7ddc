/*
 * Binds the adapter_theme_example layout: a LinearLayout root with an inner LinearLayout,
 * m_title_ll, and a TextView, m_title_tv, exposed as titleLayout and titleText. Either inflate
 * overload ends in bind, which checks each ID in turn. It builds the binding only when every
 * lookup succeeds; otherwise it throws naming the first ID that was not found. Holding these
 * references lets a caller set an item's title without searching the view tree again.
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

public final class ThemeExampleItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleText;

    private ThemeExampleItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mTitleLl, @NonNull TextView mTitleTv) {
        this.rootView = rootView;
        this.titleLayout = mTitleLl;
        this.titleText = mTitleTv;
    }

    @NonNull
    public static ThemeExampleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ThemeExampleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_theme_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ThemeExampleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in a fixed order and id is updated before each, so if both views are
            // absent the exception names m_title_ll, the first one checked.
            id = R.id.m_title_ll;
            LinearLayout mTitleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mTitleLl == null) {
                break missingId;
            }
            // Reached only after m_title_ll was found; a failure from this point reports
            // m_title_tv.
            id = R.id.m_title_tv;
            TextView mTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mTitleTv == null) {
                break missingId;
            }
            // All three constructor arguments are non-null at this point, which matches the
            // @NonNull contract on the fields.
            return new ThemeExampleItemBinding((LinearLayout) rootView, mTitleLl, mTitleTv);
        }
        // Reached only through a break, so id always holds the resource that was looked up and not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;
}
