// View binding for layout activity_prelogin (LinearLayout root), read by PreLoginActivity.
// app.binding.PreloginBinding binds the same layout; this class reads the same ids under the names
// its screen uses.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Binds six required views of the pre-login screen by id. The fields are final and set once, so a
 * binding either has all six or is never created.
 */
public final class ActivityPreLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The view with id m_exit_btn, typed as a LinearLayout.
     */
    @NonNull
    public final LinearLayout ivClose;

    /**
     * The view with id m_sign_wx_btn.
     */
    @NonNull
    public final LinearLayout btnWeixinLogin;

    /**
     * The ImageView with id m_choice_iv.
     */
    @NonNull
    public final ImageView ivAgree;

    /**
     * The view with id m_sign_other_btn, typed as a LinearLayout.
     */
    @NonNull
    public final LinearLayout tvOtherLogin;

    /**
     * The TextView with id m_user_statement.
     */
    @NonNull
    public final TextView tvUserTerms;

    /**
     * The view with id m_privacy_ll, typed as a TextView.
     */
    @NonNull
    public final TextView tvPrivacy;

    private ActivityPreLoginBinding(@NonNull LinearLayout root, @NonNull LinearLayout ivClose,
            @NonNull LinearLayout btnWeixinLogin, @NonNull ImageView ivAgree,
            @NonNull LinearLayout tvOtherLogin, @NonNull TextView tvUserTerms,
            @NonNull TextView tvPrivacy) {
        this.root = root;
        this.ivClose = ivClose;
        this.btnWeixinLogin = btnWeixinLogin;
        this.ivAgree = ivAgree;
        this.tvOtherLogin = tvOtherLogin;
        this.tvUserTerms = tvUserTerms;
        this.tvPrivacy = tvPrivacy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params. Attaching happens in the next step,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_prelogin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreLoginBinding bind(@NonNull View rootView) {
        // Each step assigns id before its lookup, so a break leaves id naming the view that was
        // absent. The views are checked in field order, and the first missing one stops the
        // search.
        int id;
        missingId: {
            id = R.id.m_exit_btn;
            LinearLayout ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.m_sign_wx_btn;
            LinearLayout btnWeixinLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnWeixinLogin == null) {
                break missingId;
            }

            id = R.id.m_choice_iv;
            ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivAgree == null) {
                break missingId;
            }

            id = R.id.m_sign_other_btn;
            LinearLayout tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLogin == null) {
                break missingId;
            }

            id = R.id.m_user_statement;
            TextView tvUserTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvUserTerms == null) {
                break missingId;
            }

            id = R.id.m_privacy_ll;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            // The views are handed to the constructor in the same order as the fields. The cast
            // fails if the layout root is not a LinearLayout.
            return new ActivityPreLoginBinding((LinearLayout) rootView, ivClose, btnWeixinLogin,
                    ivAgree, tvOtherLogin, tvUserTerms, tvPrivacy);
        }
        // Example: if m_choice_iv is absent, the third check breaks with id = R.id.m_choice_iv,
        // and the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
