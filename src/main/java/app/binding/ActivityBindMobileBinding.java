// View binding for layout activity_bind_mobile (LinearLayout root), read by BindMobileActivity.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Binds the mobile binding form: a title bar include, two EditText inputs and three TextView
 * controls. Because bind checks each id, none of the six public fields can be null.
 */
public final class ActivityBindMobileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LayoutTitleBarBinding titleBar;

    /**
     * Editable input bound from mobile_et. This class reads nothing from it; taking and checking
     * its text is left to the caller.
     */
    @NonNull
    public final EditText mobileEt;

    @NonNull
    public final EditText codeEt;

    /**
     * Bound as a TextView, not a Button, so click handling is attached to it as to any view.
     */
    @NonNull
    public final TextView getCodeTv;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView skipTv;

    /**
     * Private, so the only way to get an instance is through bind, after every lookup has passed.
     */
    private ActivityBindMobileBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleBarBinding titleBar, @NonNull EditText mobileEt,
            @NonNull EditText codeEt, @NonNull TextView getCodeTv, @NonNull TextView confirmBtn,
            @NonNull TextView skipTv) {
        this.root = root;
        this.titleBar = titleBar;
        this.mobileEt = mobileEt;
        this.codeEt = codeEt;
        this.getCodeTv = getCodeTv;
        this.confirmBtn = confirmBtn;
        this.skipTv = skipTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is always this layout's
        // LinearLayout root, whatever is passed as parent.
        View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindMobileBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup fails it names the view that failed. The
        // order is title_bar, mobile_et, code_et, get_code_tv, confirm_btn, skip_tv.
        int id;
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The raw title bar view is wrapped straight away in its own binding class, and only
            // that wrapper is stored.
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.mobile_et;
            EditText mobileEt = ViewBindings.findChildViewById(rootView, id);
            if (mobileEt == null) {
                break missingId;
            }

            id = R.id.code_et;
            EditText codeEt = ViewBindings.findChildViewById(rootView, id);
            if (codeEt == null) {
                break missingId;
            }

            id = R.id.get_code_tv;
            TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (getCodeTv == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.skip_tv;
            TextView skipTv = ViewBindings.findChildViewById(rootView, id);
            if (skipTv == null) {
                break missingId;
            }

            // The cast ties this binding to a LinearLayout root; another root type throws
            // ClassCastException even though every child was found.
            return new ActivityBindMobileBinding((LinearLayout) rootView, binding_titleBar,
                    mobileEt, codeEt, getCodeTv, confirmBtn, skipTv);
        }
        // Turns the numeric id into its resource name, so the message reads like ending in
        // id/code_et rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
