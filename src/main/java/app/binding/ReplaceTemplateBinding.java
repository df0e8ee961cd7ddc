// View binding for layout activity_replace_template (LinearLayout root), read by
// ReplaceTemplateActivity.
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
import androidx.viewpager.widget.ViewPager;
import com.dalvilia.inppt.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances exist only through bind. All seven child references are checked non-null before the
 * private constructor runs, so a partly bound instance never exists.
 */
public final class ReplaceTemplateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * includeTitle wraps the include_title child in its own binding rather than exposing the raw
     * view.
     */
    @NonNull
    public final LayoutTitleBackBinding includeTitle;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * ivExpand and ivCollapse are both bound at once. This class sets no visibility, so showing
     * one or the other is left to the caller.
     */
    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final ImageView ivCollapse;

    /**
     * The pager and the indicator are separate lookups; nothing here connects the indicator to the
     * pager.
     */
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvConfirm;

    private ReplaceTemplateBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleBackBinding includeTitle, @NonNull MagicIndicator magicIndicator,
            @NonNull ImageView ivExpand, @NonNull ImageView ivCollapse,
            @NonNull ViewPager viewPager, @NonNull ImageView ivBack, @NonNull TextView tvConfirm) {
        this.root = root;
        this.includeTitle = includeTitle;
        this.magicIndicator = magicIndicator;
        this.ivExpand = ivExpand;
        this.ivCollapse = ivCollapse;
        this.viewPager = viewPager;
        this.ivBack = ivBack;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root has no LayoutParams until the caller adds it to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so that the view passed to bind is the layout root, not the
        // parent. When a parent is given, it only supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_replace_template, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplaceTemplateBinding bind(@NonNull View rootView) {
        // Each step writes id before its lookup, which lets the code after the labeled block
        // report the exact id that failed.
        int id;
        missingId: {
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so it never receives null from this
            // method. Any failure inside it happens before the later ids are checked.
            LayoutTitleBackBinding binding_includeTitle = LayoutTitleBackBinding.bind(includeTitle);

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.iv_collapse;
            ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
            if (ivCollapse == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all seven
            // lookups have succeeded.
            return new ReplaceTemplateBinding((LinearLayout) rootView, binding_includeTitle,
                    magicIndicator, ivExpand, ivCollapse, viewPager, ivBack, tvConfirm);
        }
        // Example: with iv_collapse missing and everything before it present, the fourth lookup
        // breaks with id equal to R.id.iv_collapse. The message then ends with the full resource
        // name of iv_collapse.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
