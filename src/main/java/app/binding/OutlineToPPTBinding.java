// View binding for layout fragment_outline_to_ppt (LinearLayout root), read by
// OutlineToPPTFragment.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * bind fills fourteen views, none wrapped in a nested binding. The constructor is private, so an
 * instance exists only after every lookup has succeeded.
 */
public final class OutlineToPPTBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText inputEditText;

    @NonNull
    public final TextView charCountText;

    /**
     * clear_button and submit_button are also used by other layouts. Each bind searches only under
     * its own root, so the shared ids do not collide.
     */
    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final TextView howToUseView;

    @NonNull
    public final TextView sampleText;

    /**
     * The four containers (noContentOption, withContentOption, customModeOption,
     * markdownModeOption) are each declared just before an icon. bind looks up each container
     * before its icon, in this declaration order.
     */
    @NonNull
    public final LinearLayout noContentOption;

    @NonNull
    public final ImageView noContentIcon;

    @NonNull
    public final LinearLayout withContentOption;

    @NonNull
    public final ImageView withContentIcon;

    @NonNull
    public final LinearLayout customModeOption;

    @NonNull
    public final ImageView customModeIcon;

    @NonNull
    public final LinearLayout markdownModeOption;

    @NonNull
    public final ImageView markdownModeIcon;

    @NonNull
    public final TextView submitButton;

    /**
     * The constructor assigns without checks; bind is the only caller and passes only views that
     * passed the null tests.
     */
    private OutlineToPPTBinding(@NonNull LinearLayout root, @NonNull EditText inputEditText,
            @NonNull TextView charCountText, @NonNull ImageView clearButton,
            @NonNull TextView howToUseView, @NonNull TextView sampleText,
            @NonNull LinearLayout noContentOption, @NonNull ImageView noContentIcon,
            @NonNull LinearLayout withContentOption, @NonNull ImageView withContentIcon,
            @NonNull LinearLayout customModeOption, @NonNull ImageView customModeIcon,
            @NonNull LinearLayout markdownModeOption, @NonNull ImageView markdownModeIcon,
            @NonNull TextView submitButton) {
        this.root = root;
        this.inputEditText = inputEditText;
        this.charCountText = charCountText;
        this.clearButton = clearButton;
        this.howToUseView = howToUseView;
        this.sampleText = sampleText;
        this.noContentOption = noContentOption;
        this.noContentIcon = noContentIcon;
        this.withContentOption = withContentOption;
        this.withContentIcon = withContentIcon;
        this.customModeOption = customModeOption;
        this.customModeIcon = customModeIcon;
        this.markdownModeOption = markdownModeOption;
        this.markdownModeIcon = markdownModeIcon;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OutlineToPPTBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OutlineToPPTBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's root; a non-null parent only
        // supplies layout parameters for it.
        View root = inflater.inflate(R.layout.fragment_outline_to_ppt, parent, false);
        if (attachToParent) {
            // This runs only on request. A null parent with attachToParent true throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OutlineToPPTBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so a break reports the first absent view in
        // declaration order. For example, if everything up to custom_mode_icon is found but
        // markdown_mode_option is not, id ends as R.id.markdown_mode_option and markdown_mode_icon
        // and submit_button are never searched.
        missingId: {
            id = R.id.input_edit_text;
            // The generic lookup is cast at this assignment, so a view of an unrelated class under
            // an id throws ClassCastException at that step instead of reaching the null check.
            EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = R.id.char_count_text;
            TextView charCountText = ViewBindings.findChildViewById(rootView, id);
            if (charCountText == null) {
                break missingId;
            }

            id = R.id.clear_button;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.how_to_use_view;
            TextView howToUseView = ViewBindings.findChildViewById(rootView, id);
            if (howToUseView == null) {
                break missingId;
            }

            id = R.id.sample_text;
            TextView sampleText = ViewBindings.findChildViewById(rootView, id);
            if (sampleText == null) {
                break missingId;
            }

            id = R.id.no_content_option;
            LinearLayout noContentOption = ViewBindings.findChildViewById(rootView, id);
            if (noContentOption == null) {
                break missingId;
            }

            id = R.id.no_content_icon;
            ImageView noContentIcon = ViewBindings.findChildViewById(rootView, id);
            if (noContentIcon == null) {
                break missingId;
            }

            id = R.id.with_content_option;
            LinearLayout withContentOption = ViewBindings.findChildViewById(rootView, id);
            if (withContentOption == null) {
                break missingId;
            }

            id = R.id.with_content_icon;
            ImageView withContentIcon = ViewBindings.findChildViewById(rootView, id);
            if (withContentIcon == null) {
                break missingId;
            }

            id = R.id.custom_mode_option;
            LinearLayout customModeOption = ViewBindings.findChildViewById(rootView, id);
            if (customModeOption == null) {
                break missingId;
            }

            id = R.id.custom_mode_icon;
            ImageView customModeIcon = ViewBindings.findChildViewById(rootView, id);
            if (customModeIcon == null) {
                break missingId;
            }

            id = R.id.markdown_mode_option;
            LinearLayout markdownModeOption = ViewBindings.findChildViewById(rootView, id);
            if (markdownModeOption == null) {
                break missingId;
            }

            id = R.id.markdown_mode_icon;
            ImageView markdownModeIcon = ViewBindings.findChildViewById(rootView, id);
            if (markdownModeIcon == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, since getRoot returns that type; any other root
            // throws ClassCastException at this cast.
            return new OutlineToPPTBinding((LinearLayout) rootView, inputEditText, charCountText,
                    clearButton, howToUseView, sampleText, noContentOption, noContentIcon,
                    withContentOption, withContentIcon, customModeOption, customModeIcon,
                    markdownModeOption, markdownModeIcon, submitButton);
        }
        // This is reached only through a break. getResourceName converts the failing id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
