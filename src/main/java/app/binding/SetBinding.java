// View binding for layout activity_set (LinearLayout root), read by SetActivity.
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
 * Built only by bind, which checks nine children before the private constructor runs. Any instance
 * therefore has every field non-null, and the fields are never reassigned.
 */
public final class SetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * titleBar is a nested binding wrapping the title_bar child, not a view.
     */
    @NonNull
    public final LayoutTitleToolbarBinding titleBar;

    /**
     * languageLayout and tvLanguage are separate lookups from the root; this class does not tie
     * one to the other.
     */
    @NonNull
    public final LinearLayout languageLayout;

    @NonNull
    public final TextView tvLanguage;

    /**
     * The fields from subscribeLayout through logoutLayout are TextViews despite their Layout
     * suffix. Only TextView members are reachable on them without a cast.
     */
    @NonNull
    public final TextView subscribeLayout;

    @NonNull
    public final TextView clearCacheLayout;

    @NonNull
    public final TextView resetLayout;

    @NonNull
    public final TextView revokePrivacyLayout;

    @NonNull
    public final TextView unregisterLayout;

    @NonNull
    public final TextView logoutLayout;

    private SetBinding(@NonNull LinearLayout root, @NonNull LayoutTitleToolbarBinding titleBar,
            @NonNull LinearLayout languageLayout, @NonNull TextView tvLanguage,
            @NonNull TextView subscribeLayout, @NonNull TextView clearCacheLayout,
            @NonNull TextView resetLayout, @NonNull TextView revokePrivacyLayout,
            @NonNull TextView unregisterLayout, @NonNull TextView logoutLayout) {
        this.root = root;
        this.titleBar = titleBar;
        this.languageLayout = languageLayout;
        this.tvLanguage = tvLanguage;
        this.subscribeLayout = subscribeLayout;
        this.clearCacheLayout = clearCacheLayout;
        this.resetLayout = resetLayout;
        this.revokePrivacyLayout = revokePrivacyLayout;
        this.unregisterLayout = unregisterLayout;
        this.logoutLayout = logoutLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from its XML attributes until the
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout root that bind
        // expects. A non-null parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_set, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so after a break it names exactly the view
        // that was missing.
        int id;
        missingId: {
            // Lookups follow a fixed order from title_bar through logout_layout. When several
            // views are absent, only the first in this order appears in the message.
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested bind runs only after title_bar is found, so it never receives null from
            // here.
            LayoutTitleToolbarBinding binding_titleBar = LayoutTitleToolbarBinding.bind(titleBar);

            id = R.id.language_layout;
            LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageLayout == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.subscribe_layout;
            TextView subscribeLayout = ViewBindings.findChildViewById(rootView, id);
            if (subscribeLayout == null) {
                break missingId;
            }

            id = R.id.clear_cache_layout;
            TextView clearCacheLayout = ViewBindings.findChildViewById(rootView, id);
            if (clearCacheLayout == null) {
                break missingId;
            }

            id = R.id.reset_layout;
            TextView resetLayout = ViewBindings.findChildViewById(rootView, id);
            if (resetLayout == null) {
                break missingId;
            }

            id = R.id.revoke_privacy_layout;
            TextView revokePrivacyLayout = ViewBindings.findChildViewById(rootView, id);
            if (revokePrivacyLayout == null) {
                break missingId;
            }

            id = R.id.unregister_layout;
            TextView unregisterLayout = ViewBindings.findChildViewById(rootView, id);
            if (unregisterLayout == null) {
                break missingId;
            }

            id = R.id.logout_layout;
            TextView logoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (logoutLayout == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other type throws ClassCastException
            // after all nine lookups have passed.
            return new SetBinding((LinearLayout) rootView, binding_titleBar, languageLayout,
                    tvLanguage, subscribeLayout, clearCacheLayout, resetLayout, revokePrivacyLayout,
                    unregisterLayout, logoutLayout);
        }
        // Example: if clear_cache_layout is absent but the four views before it exist, the fifth
        // lookup breaks with id equal to R.id.clear_cache_layout. The message then ends with
        // clear_cache_layout's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
