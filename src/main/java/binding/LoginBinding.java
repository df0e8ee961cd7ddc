// View binding for layout activity_login (LinearLayout root), read by LoginActivity.
package binding;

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
 * Holds the LinearLayout root and eight child views, seven TextViews and one ImageView, each found
 * once by bind.
 */
public final class LoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * No nested binding here: each field is a single view found directly below the root.
     */
    @NonNull
    public final TextView btnOneClickLogin;

    @NonNull
    public final TextView btnMobileLogin;

    @NonNull
    public final TextView btnWeixin;

    @NonNull
    public final TextView btnQq;

    @NonNull
    public final TextView btnXiaomi;

    @NonNull
    public final ImageView ivAgreement;

    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public final TextView tvPrivacyPolicy;

    /**
     * Private, so callers get an instance only through bind, which passes in only views it has
     * found.
     */
    private LoginBinding(@NonNull LinearLayout root, @NonNull TextView btnOneClickLogin,
            @NonNull TextView btnMobileLogin, @NonNull TextView btnWeixin, @NonNull TextView btnQq,
            @NonNull TextView btnXiaomi, @NonNull ImageView ivAgreement,
            @NonNull TextView tvUserAgreement, @NonNull TextView tvPrivacyPolicy) {
        this.root = root;
        this.btnOneClickLogin = btnOneClickLogin;
        this.btnMobileLogin = btnMobileLogin;
        this.btnWeixin = btnWeixin;
        this.btnQq = btnQq;
        this.btnXiaomi = btnXiaomi;
        this.ivAgreement = ivAgreement;
        this.tvUserAgreement = tvUserAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout_ attributes from the XML are not applied, since the
     * inflater has no container to build layout params from.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the return value the new root, not the parent, whatever
        // attachToParent says.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // With a null parent this branch throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the eight views in field order and stops at the first one missing; a view of the wrong
     * type causes ClassCastException.
     */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its id to id before searching, which lets the code after the block
        // name the one that failed.
        missingId: {
            id = R.id.btn_one_click_login;
            TextView btnOneClickLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnOneClickLogin == null) {
                break missingId;
            }

            id = R.id.btn_mobile_login;
            TextView btnMobileLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnMobileLogin == null) {
                break missingId;
            }

            id = R.id.btn_weixin;
            TextView btnWeixin = ViewBindings.findChildViewById(rootView, id);
            if (btnWeixin == null) {
                break missingId;
            }

            id = R.id.btn_qq;
            TextView btnQq = ViewBindings.findChildViewById(rootView, id);
            if (btnQq == null) {
                break missingId;
            }

            id = R.id.btn_xiaomi;
            TextView btnXiaomi = ViewBindings.findChildViewById(rootView, id);
            if (btnXiaomi == null) {
                break missingId;
            }

            id = R.id.iv_agreement;
            ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
            if (ivAgreement == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new LoginBinding((LinearLayout) rootView, btnOneClickLogin, btnMobileLogin,
                    btnWeixin, btnQq, btnXiaomi, ivAgreement, tvUserAgreement, tvPrivacyPolicy);
        }
        // Example: if btn_qq is absent, the first three lookups pass, id is R.id.btn_qq at the
        // break, and the message ends with that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
