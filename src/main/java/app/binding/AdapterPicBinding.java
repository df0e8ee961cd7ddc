/*
 * Holds typed references to the adapter_pic layout: its LinearLayout root and the two ImageViews,
 * closeIv and picIv. Both inflate overloads build the view tree and hand it to bind. bind is the
 * one place where ids are resolved, and it throws rather than return a binding with a missing
 * view.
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

public final class AdapterPicBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final ImageView closeIv;

    @androidx.annotation.NonNull
    public final ImageView picIv;

    private AdapterPicBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ImageView closeIv,
            @androidx.annotation.NonNull ImageView picIv) {
        this.root = rootView;
        this.closeIv = closeIv;
        this.picIv = picIv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static AdapterPicBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AdapterPicBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the new view.
        // Attaching is done by hand below, so attachToParent true with a null parent makes addView
        // throw.
        View root = inflater.inflate(R.layout.adapter_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AdapterPicBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            // Lookups run in field order, so if both views are missing the message names
            // m_close_iv. If only picIv is missing, id holds m_pic_iv at the break.
            id = R.id.m_close_iv;
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.m_pic_iv;
            ImageView picIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (picIv == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the view given to bind is a
            // LinearLayout.
            return new AdapterPicBinding((LinearLayout) rootView, closeIv, picIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
