// View binding for layout activity_mobile_login (LinearLayout root), read by MobileLoginActivity.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleViewBinding;
import com.dalvilia.inppt.R;

/**
 * Holds the LinearLayout root, a nested binding for the header included at title_bar, and eleven
 * child views: two EditTexts, eight TextViews and one ImageView.
 */
public final class MobileLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Its own fields give access to the header's children; this class does not look them up
     * itself.
     */
    @NonNull
    public final LayoutTitleViewBinding titleBar;

    /**
     * The binding only references the inputs; text typed into them is read from the views, not
     * stored here.
     */
    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText smsCodeInput;

    @NonNull
    public final TextView getCodeButton;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final TextView passwordLoginButton;

    @NonNull
    public final TextView weChatLogin;

    @NonNull
    public final TextView qqLogin;

    @NonNull
    public final TextView xiaomiLogin;

    @NonNull
    public final ImageView agreementIcon;

    @NonNull
    public final TextView userTermsText;

    @NonNull
    public final TextView privacyPolicyText;

    /**
     * Private, so only bind constructs it, after finding every argument.
     */
    private MobileLoginBinding(@NonNull LinearLayout root, @NonNull LayoutTitleViewBinding titleBar,
            @NonNull EditText phoneInput, @NonNull EditText smsCodeInput,
            @NonNull TextView getCodeButton, @NonNull TextView loginButton,
            @NonNull TextView passwordLoginButton, @NonNull TextView weChatLogin,
            @NonNull TextView qqLogin, @NonNull TextView xiaomiLogin,
            @NonNull ImageView agreementIcon, @NonNull TextView userTermsText,
            @NonNull TextView privacyPolicyText) {
        this.root = root;
        this.titleBar = titleBar;
        this.phoneInput = phoneInput;
        this.smsCodeInput = smsCodeInput;
        this.getCodeButton = getCodeButton;
        this.loginButton = loginButton;
        this.passwordLoginButton = passwordLoginButton;
        this.weChatLogin = weChatLogin;
        this.qqLogin = qqLogin;
        this.xiaomiLogin = xiaomiLogin;
        this.agreementIcon = agreementIcon;
        this.userTermsText = userTermsText;
        this.privacyPolicyText = privacyPolicyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, layout params are not generated from the root's XML attributes, so the
     * container it is later added to supplies them.
     */
    @NonNull
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Asking the inflater to attach would make it return the parent, so attaching is left to
        // the branch below.
        View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
        // A null parent combined with a true flag throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the header first, then the eleven views in field order, stopping at the first missing
     * id and reporting only that one.
     */
    @NonNull
    public static MobileLoginBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns each failed lookup into a jump to the single error path after
        // it.
        missingId: {
            id = R.id.title_bar;
            // Looked up as a plain View because the header's own binding handles its type and
            // children.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // An exception from this nested bind leaves the method directly, so the missing-id
            // message below never covers the header's own children.
            LayoutTitleViewBinding binding_titleBar = LayoutTitleViewBinding.bind(titleBar);

            id = R.id.phone_input;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.sms_code_input;
            EditText smsCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeInput == null) {
                break missingId;
            }

            id = R.id.get_code_button;
            TextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (getCodeButton == null) {
                break missingId;
            }

            id = R.id.login_button;
            TextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.password_login_button;
            TextView passwordLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (passwordLoginButton == null) {
                break missingId;
            }

            id = R.id.we_chat_login;
            TextView weChatLogin = ViewBindings.findChildViewById(rootView, id);
            if (weChatLogin == null) {
                break missingId;
            }

            id = R.id.qq_login;
            TextView qqLogin = ViewBindings.findChildViewById(rootView, id);
            if (qqLogin == null) {
                break missingId;
            }

            id = R.id.xiaomi_login;
            TextView xiaomiLogin = ViewBindings.findChildViewById(rootView, id);
            if (xiaomiLogin == null) {
                break missingId;
            }

            id = R.id.agreement_icon;
            ImageView agreementIcon = ViewBindings.findChildViewById(rootView, id);
            if (agreementIcon == null) {
                break missingId;
            }

            id = R.id.user_terms_text;
            TextView userTermsText = ViewBindings.findChildViewById(rootView, id);
            if (userTermsText == null) {
                break missingId;
            }

            id = R.id.privacy_policy_text;
            TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyText == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new MobileLoginBinding((LinearLayout) rootView, binding_titleBar, phoneInput,
                    smsCodeInput, getCodeButton, loginButton, passwordLoginButton, weChatLogin,
                    qqLogin, xiaomiLogin, agreementIcon, userTermsText, privacyPolicyText);
        }
        // Example: with phone_input present but sms_code_input missing, id is R.id.sms_code_input
        // at the break and the message names that entry, without checking get_code_button or any
        // later id.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a layout that lacks a required view fails when bind runs instead of on
        // first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
