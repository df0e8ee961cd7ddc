// View binding for layout fragment_fuel_bag (LinearLayout root), read by FuelBagFragment.
package binding;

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
import com.dalvilia.inppt.R;

/**
 * Binds the fuel bag fragment's five required views: a product list, a tip, an agreement icon and
 * text, and a pay button. There is no nested binding. inflate builds the layout and bind looks up
 * each child in order, throwing if any is missing.
 */
public final class FragmentFuelBagBinding implements ViewBinding {
    /**
     * Exposed through getRoot, typed as LinearLayout rather than View.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final ImageView ivAgreement;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvPay;

    /**
     * Private; only bind creates instances, and only after every view was found.
     */
    private FragmentFuelBagBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvProducts,
            @NonNull TextView tvTip, @NonNull ImageView ivAgreement, @NonNull TextView tvAgreement,
            @NonNull TextView tvPay) {
        this.root = root;
        this.rvProducts = rvProducts;
        this.tvTip = tvTip;
        this.ivAgreement = ivAgreement;
        this.tvAgreement = tvAgreement;
        this.tvPay = tvPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFuelBagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; a fragment typically passes its container through the
        // three-argument form instead.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFuelBagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root. For fragments,
        // attachToParent should also stay false, because the fragment manager adds the view
        // itself.
        View root = inflater.inflate(R.layout.fragment_fuel_bag, parent, false);
        // Attaching needs a non-null parent; with null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFuelBagBinding bind(@NonNull View rootView) {
        // Holds the ID under lookup, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.rv_products;
            // Lookups start at rv_products; with no title bar to bind, the first check is a plain
            // view lookup.
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.iv_agreement;
            ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
            if (ivAgreement == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            // Reached only after all five lookups; the cast requires a LinearLayout root.
            return new FragmentFuelBagBinding((LinearLayout) rootView, rvProducts, tvTip,
                    ivAgreement, tvAgreement, tvPay);
        }
        // Example: if tv_pay is the only missing view, the four earlier lookups pass, id is
        // R.id.tv_pay, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
