// View binding for layout activity_statement (LinearLayout root), read by StatementActivity.
package databinding;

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
 * Binds the statement screen: a title, two text bodies and two buttons, all typed as TextView and
 * all required.
 */
public final class ActivityStatementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView statementText;

    @NonNull
    public final TextView refuseButton;

    @NonNull
    public final TextView agreeButton;

    private ActivityStatementBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
            @NonNull TextView privacyText, @NonNull TextView statementText,
            @NonNull TextView refuseButton, @NonNull TextView agreeButton) {
        this.root = root;
        this.titleText = titleText;
        this.privacyText = privacyText;
        this.statementText = statementText;
        this.refuseButton = refuseButton;
        this.agreeButton = agreeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. A non-null parent is needed when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_statement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStatementBinding bind(@NonNull View rootView) {
        // Shared across every lookup below, and reassigned before each one so the error path can
        // name the missing view.
        int id;
        missingId: {
            // The title is checked first. The buttons are checked last, so a missing button is
            // reported only once the texts were found.
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.privacy_text;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.statement_text;
            TextView statementText = ViewBindings.findChildViewById(rootView, id);
            if (statementText == null) {
                break missingId;
            }

            id = R.id.refuse_button;
            TextView refuseButton = ViewBindings.findChildViewById(rootView, id);
            if (refuseButton == null) {
                break missingId;
            }

            // The final lookup. Passing it means all five views exist.
            id = R.id.agree_button;
            TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
            if (agreeButton == null) {
                break missingId;
            }

            // Arguments follow the constructor order. All five are TextViews, so a swap would
            // compile without error and bind the wrong views.
            return new ActivityStatementBinding((LinearLayout) rootView, titleText, privacyText,
                    statementText, refuseButton, agreeButton);
        }
        // Example: if refuse_button is absent, the fourth check breaks with id =
        // R.id.refuse_button, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
