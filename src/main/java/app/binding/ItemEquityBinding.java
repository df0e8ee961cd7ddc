/*
 * Gives typed access to the item_equity layout, a LinearLayout root holding one ImageView,
 * equityImage. The inflate overloads create the tree and call bind. bind checks the single id and
 * either builds the binding or throws with that id's resource name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class ItemEquityBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final ImageView equityImage;

    private ItemEquityBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ImageView equityImage) {
        this.root = rootView;
        this.equityImage = equityImage;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ItemEquityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemEquityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens below, and it throws if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.item_equity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemEquityBinding bind(@androidx.annotation.NonNull View rootView) {
        // A single required view needs no labeled block; a missing equity_image throws at once
        // from inside the if.
        int id = R.id.equity_image;
        ImageView equityImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (equityImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast requires a LinearLayout at the top of the bound view; any other type
        // throws ClassCastException.
        return new ItemEquityBinding((LinearLayout) rootView, equityImage);
    }
}
