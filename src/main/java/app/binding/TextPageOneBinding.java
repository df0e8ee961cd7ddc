/*
 * Binds a layout whose root is a LinearLayout holding one TextView, tvText. inflate builds the
 * tree from its layout resource and calls bind. bind looks up the single id and either returns the
 * binding or throws with that id's resource name.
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

public final class TextPageOneBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView tvText;

    private TextPageOneBinding(@androidx.annotation.NonNull LinearLayout rootView,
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
    public static TextPageOneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TextPageOneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for layout params, not for attachment. Attaching
        // happens by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_pagqhe4_activity_hlmzgb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TextPageOneBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            // The id is tv_text_blmegw rather than one shared by the other text-page bindings. A
            // view from another layout passed to this bind fails here unless it also contains this
            // id.
            id = R.id.tv_text_blmegw;
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the bound view is not a LinearLayout.
            return new TextPageOneBinding((LinearLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
