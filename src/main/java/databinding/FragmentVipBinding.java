// View binding for layout fragment_vip (LinearLayout root), read by VipFragment.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.iwgang.countdownview.CountdownView;
import com.dalvilia.inppt.R;

/**
 * Holds typed references to the children of the fragment_vip layout, so callers need no
 * findViewById. The constructor is private, so instances come only from bind, which sets every
 * field only after all nine children are found.
 */
public final class FragmentVipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final LinearLayout couponLayout;

    @NonNull
    public final TextView couponPriceText;

    @NonNull
    public final CountdownView countdownView;

    @NonNull
    public final TextView subscribeHint;

    @NonNull
    public final TextView vipCenterText;

    @NonNull
    public final ImageView agreementIcon;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final TextView payButton;

    /**
     * Receives views that bind has already looked up and null-checked; it makes no checks of its
     * own.
     */
    private FragmentVipBinding(@NonNull LinearLayout root, @NonNull RecyclerView productList,
            @NonNull LinearLayout couponLayout, @NonNull TextView couponPriceText,
            @NonNull CountdownView countdownView, @NonNull TextView subscribeHint,
            @NonNull TextView vipCenterText, @NonNull ImageView agreementIcon,
            @NonNull TextView agreementText, @NonNull TextView payButton) {
        this.root = root;
        this.productList = productList;
        this.couponLayout = couponLayout;
        this.couponPriceText = couponPriceText;
        this.countdownView = countdownView;
        this.subscribeHint = subscribeHint;
        this.vipCenterText = vipCenterText;
        this.agreementIcon = agreementIcon;
        this.agreementText = agreementText;
        this.payButton = payButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; same as
     * inflate(inflater, null, false).
     */
    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached, then adds the root to parent only when attachToParent is true, so
     * bind sees the inflated root either way; a true flag with a null parent fails at addView.
     */
    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order, from the product list to the pay button, and
     * returns a binding only when all of them are present; the first absent one ends the search.
     */
    @NonNull
    public static FragmentVipBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // view that was not found, which the error then reports.
        int id;
        // A break from this block skips the return and lands on the throw below, so any null
        // lookup aborts the whole bind.
        missingId: {
            id = R.id.product_list;
            RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
            if (productList == null) {
                break missingId;
            }

            id = R.id.coupon_layout;
            LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponLayout == null) {
                break missingId;
            }

            id = R.id.coupon_price_text;
            TextView couponPriceText = ViewBindings.findChildViewById(rootView, id);
            if (couponPriceText == null) {
                break missingId;
            }

            id = R.id.countdown_view;
            CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) {
                break missingId;
            }

            id = R.id.subscribe_hint;
            TextView subscribeHint = ViewBindings.findChildViewById(rootView, id);
            if (subscribeHint == null) {
                break missingId;
            }

            id = R.id.vip_center_text;
            TextView vipCenterText = ViewBindings.findChildViewById(rootView, id);
            if (vipCenterText == null) {
                break missingId;
            }

            id = R.id.agreement_icon;
            ImageView agreementIcon = ViewBindings.findChildViewById(rootView, id);
            if (agreementIcon == null) {
                break missingId;
            }

            id = R.id.agreement_text;
            TextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            id = R.id.pay_button;
            TextView payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so a layout whose root is not a
            // LinearLayout fails here with a ClassCastException.
            return new FragmentVipBinding((LinearLayout) rootView, productList, couponLayout,
                    couponPriceText, countdownView, subscribeHint, vipCenterText, agreementIcon,
                    agreementText, payButton);
        }
        // Turns the numeric id into its resource name, of the form package:id/name, so the message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
