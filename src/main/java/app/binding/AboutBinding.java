// View binding for layout activity_about (LinearLayout root), read by AboutActivity.
package app.binding;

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
 * Holds direct references to the root and the fifteen views of the about screen, so callers skip
 * repeated lookups. Instances come only from bind, which checks every required id first, so no
 * public field is ever null.
 */
public final class AboutBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, so the ViewBinding contract hands back the
     * concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Not a plain view but the binding object of the included title bar layout.
     * LayoutTitleBarBinding.bind builds it from the view found under title_bar, so its child views
     * are reached as fields of titleBar.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView versionTv;

    @NonNull
    public final TextView checkUpdateLayout;

    @NonNull
    public final TextView contactLayout;

    @NonNull
    public final TextView evaLayout;

    @NonNull
    public final TextView feedbackLayout;

    @NonNull
    public final TextView privacyLayout;

    @NonNull
    public final TextView userTermsLayout;

    @NonNull
    public final TextView sdkListLayout;

    @NonNull
    public final TextView personalLayout;

    @NonNull
    public final TextView logLayout;

    @NonNull
    public final TextView publicityLayout;

    @NonNull
    public final TextView companyTv;

    @NonNull
    public final TextView icpTv;

    /**
     * Private, so every instance passes through bind's checks. It only stores the arguments, which
     * bind passes in this same order.
     */
    private AboutBinding(@NonNull LinearLayout root, @NonNull LayoutTitleBarBinding titleBar,
            @NonNull ImageView logoView, @NonNull TextView versionTv,
            @NonNull TextView checkUpdateLayout, @NonNull TextView contactLayout,
            @NonNull TextView evaLayout, @NonNull TextView feedbackLayout,
            @NonNull TextView privacyLayout, @NonNull TextView userTermsLayout,
            @NonNull TextView sdkListLayout, @NonNull TextView personalLayout,
            @NonNull TextView logLayout, @NonNull TextView publicityLayout,
            @NonNull TextView companyTv, @NonNull TextView icpTv) {
        this.root = root;
        this.titleBar = titleBar;
        this.logoView = logoView;
        this.versionTv = versionTv;
        this.checkUpdateLayout = checkUpdateLayout;
        this.contactLayout = contactLayout;
        this.evaLayout = evaLayout;
        this.feedbackLayout = feedbackLayout;
        this.privacyLayout = privacyLayout;
        this.userTermsLayout = userTermsLayout;
        this.sdkListLayout = sdkListLayout;
        this.personalLayout = personalLayout;
        this.logLayout = logLayout;
        this.publicityLayout = publicityLayout;
        this.companyTv = companyTv;
        this.icpTv = icpTv;
    }

    /**
     * Returns the LinearLayout that bind received and cast; this is the view to give to
     * setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Shortcut with no parent and no attaching, so the root is inflated without layout params
     * taken from a container.
     */
    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is this layout's own root
        // and not the parent. Passing parent still lets the inflater build the root's layout
        // params from it.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order inside the labeled block. The first lookup
     * that returns null breaks out with its id left in id, and nothing is built. If all fifteen
     * are found it returns a binding; otherwise it throws below.
     */
    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // Declared outside the block so the id of the failed lookup survives the break and can be
        // named in the error.
        int id;
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups, so it is created even if a
            // later view turns out to be missing.
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.logo_view;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.version_tv;
            TextView versionTv = ViewBindings.findChildViewById(rootView, id);
            if (versionTv == null) {
                break missingId;
            }

            id = R.id.check_update_layout;
            TextView checkUpdateLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkUpdateLayout == null) {
                break missingId;
            }

            id = R.id.contact_layout;
            TextView contactLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactLayout == null) {
                break missingId;
            }

            id = R.id.eva_layout;
            TextView evaLayout = ViewBindings.findChildViewById(rootView, id);
            if (evaLayout == null) {
                break missingId;
            }

            id = R.id.feedback_layout;
            TextView feedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackLayout == null) {
                break missingId;
            }

            id = R.id.privacy_layout;
            TextView privacyLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyLayout == null) {
                break missingId;
            }

            id = R.id.user_terms_layout;
            TextView userTermsLayout = ViewBindings.findChildViewById(rootView, id);
            if (userTermsLayout == null) {
                break missingId;
            }

            id = R.id.sdk_list_layout;
            TextView sdkListLayout = ViewBindings.findChildViewById(rootView, id);
            if (sdkListLayout == null) {
                break missingId;
            }

            id = R.id.personal_layout;
            TextView personalLayout = ViewBindings.findChildViewById(rootView, id);
            if (personalLayout == null) {
                break missingId;
            }

            id = R.id.log_layout;
            TextView logLayout = ViewBindings.findChildViewById(rootView, id);
            if (logLayout == null) {
                break missingId;
            }

            id = R.id.publicity_layout;
            TextView publicityLayout = ViewBindings.findChildViewById(rootView, id);
            if (publicityLayout == null) {
                break missingId;
            }

            id = R.id.company_tv;
            TextView companyTv = ViewBindings.findChildViewById(rootView, id);
            if (companyTv == null) {
                break missingId;
            }

            id = R.id.icp_tv;
            TextView icpTv = ViewBindings.findChildViewById(rootView, id);
            if (icpTv == null) {
                break missingId;
            }

            // The cast assumes rootView is the LinearLayout root of activity_about. Any other view
            // type throws ClassCastException here, after all lookups have passed.
            return new AboutBinding((LinearLayout) rootView, binding_titleBar, logoView, versionTv,
                    checkUpdateLayout, contactLayout, evaLayout, feedbackLayout, privacyLayout,
                    userTermsLayout, sdkListLayout, personalLayout, logLayout, publicityLayout,
                    companyTv, icpTv);
        }
        // getResourceName gives the full package:type/entry form, so a missing version_tv yields a
        // message ending in id/version_tv.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a layout that lost one of these ids fails at bind
        // time rather than at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
