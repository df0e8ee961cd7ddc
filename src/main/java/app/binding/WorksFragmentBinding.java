// View binding for layout fragment_works (LinearLayout root), read by WorksFragment.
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
import androidx.viewpager.widget.ViewPager;
import com.dalvilia.inppt.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Wraps the root and four required views of the inflated layout. Instances are built only inside
 * bind, once every lookup has returned a view, so callers can use each field without a null check.
 */
public final class WorksFragmentBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot; it is the same view the lookups in bind ran against.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView marqueeText;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only bind calls this, after all four views have been found.
     */
    private WorksFragmentBinding(@NonNull LinearLayout root, @NonNull TextView titleBar,
            @NonNull TextView marqueeText, @NonNull MagicIndicator magicIndicator,
            @NonNull ViewPager viewPager) {
        this.root = root;
        this.titleBar = titleBar;
        this.marqueeText = marqueeText;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WorksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the result must be added to a container
        // by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorksFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent only provides layout params. attachToParent true then adds
        // the view explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorksFragmentBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw below can report exactly which id failed.
        int id;
        // A null at any step breaks out of this block, skipping the remaining lookups and the
        // return.
        missingId: {
            id = R.id.title_bar;
            TextView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.marquee_text;
            TextView marqueeText = ViewBindings.findChildViewById(rootView, id);
            if (marqueeText == null) {
                break missingId;
            }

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

            // rootView must be a LinearLayout for this cast to hold.
            return new WorksFragmentBinding((LinearLayout) rootView, titleBar, marqueeText,
                    magicIndicator, viewPager);
        }
        // Example: title_bar resolves but marquee_text does not. id is left at R.id.marquee_text,
        // the message names it, and magic_indicator and view_pager are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
