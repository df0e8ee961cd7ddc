/*
 * Builds a typed view holder for the dialog_rename layout: a LinearLayout root with cancel and
 * submit TextViews, a ClearEditText input and the LinearLayout around it. inflate creates the tree
 * and delegates to bind, which looks up the four children in a fixed order. bind either returns a
 * binding with all of them non-null or throws, naming the first one not found.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.baseutils.widget.ClearEditText;
import com.dalvilia.inppt.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class RenameDialogBinding implements ViewBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final TextView cancelTv;
    @NonNull public final ClearEditText inputCet;
    @NonNull public final LinearLayout inputLl;
    @NonNull public final TextView submitTv;

    @NonNull public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root itself. When attachToParent is
        // true the parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.dialog_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private RenameDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
            @NonNull ClearEditText inputCet, @NonNull LinearLayout inputLl, @NonNull TextView submitTv
            ) {
        root = rootView;
        this.cancelTv = cancelTv;
        this.inputCet = inputCet;
        this.inputLl = inputLl;
        this.submitTv = submitTv;
    }

    @Override
    @NonNull public LinearLayout getRoot() {
        return root;
    }

    @NonNull public static RenameDialogBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // Lookups run cancel, input, input container, submit. If both input_cet and submit_tv were
        // missing, the break at input_cet fires first and the message names input_cet only.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.input_cet;
            ClearEditText inputCet = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputCet == null) {
                break missingId;
            }

            id = R.id.input_ll;
            LinearLayout inputLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLl == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submitTv == null) {
                break missingId;
            }

            RenameDialogBinding binding = new RenameDialogBinding((LinearLayout) rootView, cancelTv,
                inputCet, inputLl, submitTv);
            return binding;
        }
        // Reached only through a break, since the success path returns inside the block, so id
        // here is always the id that was not found.
        String message = "Missing required view with ID: ";
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(message.concat(resourceName));
    }
}
