/*
 * Gives typed access to the item_charts_sub layout, whose root must be a LinearLayout, and to its
 * one required image view. Both inflate overloads end in bind. Code that already holds the view
 * can call bind directly. getRoot returns the root that bind stored.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.dalvilia.inppt.R;

public final class ItemChartsSubBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView picIv;

    @NonNull
    public static ItemChartsSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChartsSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters. The view is added
        // by hand below when attachToParent is true, so parent must not be null then.
        View view = inflater.inflate(R.layout.item_charts_sub, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private ItemChartsSubBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView mPicIv) {
        this.root = rootView;
        this.picIv = mPicIv;
    }

    @NonNull
    public static ItemChartsSubBinding bind(@NonNull View rootView) {
        int i = R.id.m_pic_iv;
        ImageView picIv = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (picIv == null) {
            String resourceName = rootView.getResources().getResourceName(i);
            // The message names the missing child by its resource name rather than its numeric id.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ItemChartsSubBinding((LinearLayout) rootView, picIv);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
