// View binding for layout activity_prompt_to_ppt (LinearLayout root), read by PromptToPptActivity.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dalvilia.inppt.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances come only from bind, which fills every field once through the private constructor; the
 * fields are final and never reassigned.
 */
public final class PromptToPptBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * includeTitle is a nested binding wrapped around the include_title child, not the view
     * itself.
     */
    @NonNull
    public final LayoutTitleBackBinding includeTitle;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    private PromptToPptBinding2(@NonNull LinearLayout root,
            @NonNull LayoutTitleBackBinding includeTitle, @NonNull MagicIndicator magicIndicator,
            @NonNull ViewPager viewPager) {
        this.root = root;
        this.includeTitle = includeTitle;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PromptToPptBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no LayoutParams until the caller
        // adds the returned view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromptToPptBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A given parent only supplies LayoutParams,
        // and attaching is done by hand below, so bind still receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_prompt_to_ppt, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromptToPptBinding2 bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and control breaks out of the
        // labeled block, id still names the view that was missing.
        int id;
        missingId: {
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // include_title is found as a plain View and wrapped in its own binding only after the
            // null check, so the nested bind never receives null from here.
            LayoutTitleBackBinding binding_includeTitle = LayoutTitleBackBinding.bind(includeTitle);

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new PromptToPptBinding2((LinearLayout) rootView, binding_includeTitle,
                    magicIndicator, viewPager);
        }
        // Reached only through a break. Example: if view_pager is absent, id holds
        // R.id.view_pager, and the message ends with its full resource name in
        // package:id/view_pager form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
