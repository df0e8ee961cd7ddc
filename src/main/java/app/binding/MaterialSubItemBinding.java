/*
 * Wraps the item_material_sub layout, a LinearLayout root with an ImageView and a TextView, in a
 * holder whose fields are fixed once bind succeeds. inflate builds the tree and hands it to bind.
 * bind resolves the image first, then the title, and throws on the first id it cannot resolve, so
 * a returned binding never carries a null view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.inppt.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class MaterialSubItemBinding implements ViewBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final ImageView picIv;
    @NonNull public final TextView titleTv;

    @NonNull public static MaterialSubItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static MaterialSubItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation makes the return value the layout root rather than the parent, so the
        // LinearLayout cast in bind applies to the right view.
        View root = inflater.inflate(R.layout.item_material_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private MaterialSubItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mPicIv,
            @NonNull TextView mTitleTv) {
        root = rootView;
        picIv = mPicIv;
        titleTv = mTitleTv;
    }

    @Override
    @NonNull public LinearLayout getRoot() {
        return root;
    }

    @NonNull public static MaterialSubItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // If m_pic_iv is absent, the block ends before m_title_tv is even looked up, so id still
        // holds m_pic_iv when the message is built.
        missingId: {
            id = R.id.m_pic_iv;
            ImageView mPicIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mPicIv == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView mTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mTitleTv == null) {
                break missingId;
            }

            MaterialSubItemBinding binding = new MaterialSubItemBinding((LinearLayout) rootView,
                mPicIv, mTitleTv);
            return binding;
        }
        String message = "Missing required view with ID: ";
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(message.concat(resourceName));
    }
}
