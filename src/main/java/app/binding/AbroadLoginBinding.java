// View binding for layout activity_abroad_login (LinearLayout root), read by AbroadLoginActivity.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Gives typed access to the root and the two text views of the abroad login layout. The views are
 * found once in bind and never reassigned, since every field is final.
 */
public final class AbroadLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView appNameTv;

    @NonNull
    public final TextView googleLoginBtn;

    private AbroadLoginBinding(@NonNull LinearLayout root, @NonNull TextView appNameTv,
            @NonNull TextView googleLoginBtn) {
        this.root = root;
        this.appNameTv = appNameTv;
        this.googleLoginBtn = googleLoginBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AbroadLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AbroadLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached even when attachToParent is true and is attached
        // afterwards with addView. A null parent is therefore allowed only when attachToParent is
        // false.
        View root = inflater.inflate(R.layout.activity_abroad_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up app_name_tv, then google_login_btn. Whichever is missing first has its id left in
     * id, and control exits the block to the throw.
     */
    @NonNull
    public static AbroadLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_name_tv;
            TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
            if (appNameTv == null) {
                break missingId;
            }

            id = R.id.google_login_btn;
            TextView googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (googleLoginBtn == null) {
                break missingId;
            }

            // Succeeds only if rootView is a LinearLayout, the root type of activity_abroad_login;
            // otherwise the cast throws ClassCastException.
            return new AbroadLoginBinding((LinearLayout) rootView, appNameTv, googleLoginBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the first missing id, for example one ending in
        // id/google_login_btn.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
