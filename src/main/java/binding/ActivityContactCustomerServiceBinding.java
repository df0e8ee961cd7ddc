// View binding for layout activity_contact_customer_service (LinearLayout root), read by
// ContactCustomerServiceActivity.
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
import app.binding.LayoutTitleServiceBinding;
import com.dalvilia.inppt.R;

/**
 * Binds the root, one nested title binding and five required views of the inflated layout. bind
 * checks the views in a fixed order and builds an instance only when all of them exist.
 */
public final class ActivityContactCustomerServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A nested binding rather than a view. It wraps whatever view carries the title_bar id in this
     * layout.
     */
    @NonNull
    public final LayoutTitleServiceBinding titleBar;

    @NonNull
    public final LinearLayout qrCodeContainer;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final TextView shareWxButton;

    @NonNull
    public final TextView customerServiceButton;

    /**
     * Private; the only caller is bind, which passes a nested binding and views it has already
     * found.
     */
    private ActivityContactCustomerServiceBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleServiceBinding titleBar, @NonNull LinearLayout qrCodeContainer,
            @NonNull ImageView qrCodeImage, @NonNull TextView saveButton,
            @NonNull TextView shareWxButton, @NonNull TextView customerServiceButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.qrCodeContainer = qrCodeContainer;
        this.qrCodeImage = qrCodeImage;
        this.saveButton = saveButton;
        this.shareWxButton = shareWxButton;
        this.customerServiceButton = customerServiceButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach; the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only contributes layout params. When attachToParent
        // is true the root is added explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_contact_customer_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactCustomerServiceBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break leaves it on the id that failed.
        int id;
        // Every failed lookup breaks out here to the throw; only a fully successful pass reaches
        // the return inside the block.
        missingId: {
            id = R.id.title_bar;
            // Typed as plain View because it is only passed on to the nested binding's bind.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested bind runs before qr_code_container is looked up. If it throws, the later
            // lookups never run and this method's own message is not produced.
            LayoutTitleServiceBinding binding_titleBar = LayoutTitleServiceBinding.bind(titleBar);

            id = R.id.qr_code_container;
            LinearLayout qrCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeContainer == null) {
                break missingId;
            }

            id = R.id.qr_code_image;
            ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeImage == null) {
                break missingId;
            }

            id = R.id.save_button;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.share_wx_button;
            TextView shareWxButton = ViewBindings.findChildViewById(rootView, id);
            if (shareWxButton == null) {
                break missingId;
            }

            id = R.id.customer_service_button;
            TextView customerServiceButton = ViewBindings.findChildViewById(rootView, id);
            if (customerServiceButton == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout.
            return new ActivityContactCustomerServiceBinding((LinearLayout) rootView,
                    binding_titleBar, qrCodeContainer, qrCodeImage, saveButton, shareWxButton,
                    customerServiceButton);
        }
        // Example: title_bar and qr_code_container are found but qr_code_image is not. id then
        // holds R.id.qr_code_image, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
