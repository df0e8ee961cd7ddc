// View binding for layout fragment_long_text_to_ppt (LinearLayout root), read by
// LongTextToPPTFragment.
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
import com.suke.widget.SwitchButton;

/**
 * bind fills eleven views here and all of them are plain views. None is wrapped in a nested
 * binding, so every field is usable directly after bind returns.
 */
public final class LongTextToPPTBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText contentInput;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final TextView guideText;

    /**
     * originalOption and translateOption are containers, each with an icon declared after it. bind
     * looks up each container before its icon, so a layout lacking both reports the container's
     * id.
     */
    @NonNull
    public final LinearLayout originalOption;

    @NonNull
    public final ImageView originalIcon;

    @NonNull
    public final LinearLayout translateOption;

    @NonNull
    public final ImageView translateIcon;

    @NonNull
    public final TextView hintView;

    /**
     * This field's type comes from com.suke.widget rather than the platform, so the view under
     * input_all_switch must be that class or a subclass.
     */
    @NonNull
    public final SwitchButton inputAllSwitch;

    @NonNull
    public final TextView submitButton;

    /**
     * The constructor assigns without checking and is private; bind is the only caller and passes
     * only non-null views.
     */
    private LongTextToPPTBinding2(@NonNull LinearLayout root, @NonNull EditText contentInput,
            @NonNull TextView counterText, @NonNull ImageView clearButton,
            @NonNull TextView guideText, @NonNull LinearLayout originalOption,
            @NonNull ImageView originalIcon, @NonNull LinearLayout translateOption,
            @NonNull ImageView translateIcon, @NonNull TextView hintView,
            @NonNull SwitchButton inputAllSwitch, @NonNull TextView submitButton) {
        this.root = root;
        this.contentInput = contentInput;
        this.counterText = counterText;
        this.clearButton = clearButton;
        this.guideText = guideText;
        this.originalOption = originalOption;
        this.originalIcon = originalIcon;
        this.translateOption = translateOption;
        this.translateIcon = translateIcon;
        this.hintView = hintView;
        this.inputAllSwitch = inputAllSwitch;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LongTextToPPTBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LongTextToPPTBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root; the parent, if
        // non-null, only supplies layout parameters for it.
        View root = inflater.inflate(R.layout.fragment_long_text_to_ppt, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here; the
            // one-argument overload passes null and false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LongTextToPPTBinding2 bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each search, so after a break it holds the first absent id in
        // field order. For example, if content_input and counter_text are found but clear_button
        // is not, the message names clear_button and the remaining eight are never searched.
        missingId: {
            id = R.id.content_input;
            EditText contentInput = ViewBindings.findChildViewById(rootView, id);
            if (contentInput == null) {
                break missingId;
            }

            id = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.clear_button;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.guide_text;
            TextView guideText = ViewBindings.findChildViewById(rootView, id);
            if (guideText == null) {
                break missingId;
            }

            id = R.id.original_option;
            LinearLayout originalOption = ViewBindings.findChildViewById(rootView, id);
            if (originalOption == null) {
                break missingId;
            }

            id = R.id.original_icon;
            ImageView originalIcon = ViewBindings.findChildViewById(rootView, id);
            if (originalIcon == null) {
                break missingId;
            }

            id = R.id.translate_option;
            LinearLayout translateOption = ViewBindings.findChildViewById(rootView, id);
            if (translateOption == null) {
                break missingId;
            }

            id = R.id.translate_icon;
            ImageView translateIcon = ViewBindings.findChildViewById(rootView, id);
            if (translateIcon == null) {
                break missingId;
            }

            id = R.id.hint_view;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.input_all_switch;
            // The generic lookup is cast at this assignment, so a view of another class under
            // input_all_switch fails here with ClassCastException, not with the null check below.
            SwitchButton inputAllSwitch = ViewBindings.findChildViewById(rootView, id);
            if (inputAllSwitch == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException at
            // this cast.
            return new LongTextToPPTBinding2((LinearLayout) rootView, contentInput, counterText,
                    clearButton, guideText, originalOption, originalIcon, translateOption,
                    translateIcon, hintView, inputAllSwitch, submitButton);
        }
        // This is reached only after a break and reports the id held at that moment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
