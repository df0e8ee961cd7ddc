// View binding for layout fragment_home (LinearLayout root), read by HomeFragment.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Holds the LinearLayout root and fourteen child views found by id, so callers reach them without
 * repeated lookups; the only way to get an instance is bind, called directly or through either
 * inflate.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Every public view field is final and assigned once in the constructor, and bind reaches the
     * constructor only after all fourteen lookups succeed, so none is ever null.
     */
    @NonNull
    public final EditText topicInput;

    @NonNull
    public final LinearLayout themeLayout;

    @NonNull
    public final ImageView modelIcon;

    @NonNull
    public final TextView modelName;

    @NonNull
    public final TextView sheetText;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final RecyclerView topicRecyclerView;

    @NonNull
    public final TextView longTextButton;

    @NonNull
    public final TextView documentButton;

    @NonNull
    public final TextView outlineButton;

    @NonNull
    public final TextView sceneTopicButton;

    @NonNull
    public final RecyclerView homeToolsRecyclerView;

    @NonNull
    public final TextView navigateButton;

    @NonNull
    public final RecyclerView templateRecyclerView;

    private FragmentHomeBinding(@NonNull LinearLayout root, @NonNull EditText topicInput,
            @NonNull LinearLayout themeLayout, @NonNull ImageView modelIcon,
            @NonNull TextView modelName, @NonNull TextView sheetText,
            @NonNull TextView submitButton, @NonNull RecyclerView topicRecyclerView,
            @NonNull TextView longTextButton, @NonNull TextView documentButton,
            @NonNull TextView outlineButton, @NonNull TextView sceneTopicButton,
            @NonNull RecyclerView homeToolsRecyclerView, @NonNull TextView navigateButton,
            @NonNull RecyclerView templateRecyclerView) {
        this.root = root;
        this.topicInput = topicInput;
        this.themeLayout = themeLayout;
        this.modelIcon = modelIcon;
        this.modelName = modelName;
        this.sheetText = sheetText;
        this.submitButton = submitButton;
        this.topicRecyclerView = topicRecyclerView;
        this.longTextButton = longTextButton;
        this.documentButton = documentButton;
        this.outlineButton = outlineButton;
        this.sceneTopicButton = sceneTopicButton;
        this.homeToolsRecyclerView = homeToolsRecyclerView;
        this.navigateButton = navigateButton;
        this.templateRecyclerView = templateRecyclerView;
    }

    /**
     * The covariant return type lets callers use LinearLayout methods without a cast; for a
     * binding made by inflate this is the newly inflated view, never the parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout_ attributes from the XML are not turned into layout
     * params, so the caller must add the view to a container itself.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws NullPointerException;
     * when false, parent only supplies layout params for the root.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed on purpose: with true, LayoutInflater returns the parent instead of the
        // inflated view, and bind would then search and cast the wrong tree.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one missing, so a
     * layout lacking several views reports only the earliest in this sequence.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id of the failed lookup is still readable
        // after the break.
        int id;
        // Each break jumps past the return straight to the error code below; the only normal exit
        // from the block is returning a complete binding.
        missingId: {
            id = R.id.topic_input;
            // findChildViewById searches below rootView, and its result is cast to the variable's
            // type on assignment, so a view with this id but another class throws
            // ClassCastException.
            EditText topicInput = ViewBindings.findChildViewById(rootView, id);
            if (topicInput == null) {
                break missingId;
            }

            id = R.id.theme_layout;
            LinearLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
            if (themeLayout == null) {
                break missingId;
            }

            id = R.id.model_icon;
            ImageView modelIcon = ViewBindings.findChildViewById(rootView, id);
            if (modelIcon == null) {
                break missingId;
            }

            id = R.id.model_name;
            TextView modelName = ViewBindings.findChildViewById(rootView, id);
            if (modelName == null) {
                break missingId;
            }

            id = R.id.sheet_text;
            TextView sheetText = ViewBindings.findChildViewById(rootView, id);
            if (sheetText == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.topic_recycler_view;
            RecyclerView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (topicRecyclerView == null) {
                break missingId;
            }

            id = R.id.long_text_button;
            TextView longTextButton = ViewBindings.findChildViewById(rootView, id);
            if (longTextButton == null) {
                break missingId;
            }

            id = R.id.document_button;
            TextView documentButton = ViewBindings.findChildViewById(rootView, id);
            if (documentButton == null) {
                break missingId;
            }

            id = R.id.outline_button;
            TextView outlineButton = ViewBindings.findChildViewById(rootView, id);
            if (outlineButton == null) {
                break missingId;
            }

            id = R.id.scene_topic_button;
            TextView sceneTopicButton = ViewBindings.findChildViewById(rootView, id);
            if (sceneTopicButton == null) {
                break missingId;
            }

            id = R.id.home_tools_recycler_view;
            RecyclerView homeToolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeToolsRecyclerView == null) {
                break missingId;
            }

            id = R.id.navigate_button;
            TextView navigateButton = ViewBindings.findChildViewById(rootView, id);
            if (navigateButton == null) {
                break missingId;
            }

            id = R.id.template_recycler_view;
            RecyclerView templateRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (templateRecyclerView == null) {
                break missingId;
            }

            // The cast of rootView throws ClassCastException if the layout's root is not a
            // LinearLayout.
            return new FragmentHomeBinding((LinearLayout) rootView, topicInput, themeLayout,
                    modelIcon, modelName, sheetText, submitButton, topicRecyclerView,
                    longTextButton, documentButton, outlineButton, sceneTopicButton,
                    homeToolsRecyclerView, navigateButton,
                    templateRecyclerView);
        }
        // Example: if topic_input and theme_layout exist but model_icon does not, id still holds
        // R.id.model_icon, and getResourceName turns it into a name of the form
        // package:id/model_icon.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a layout missing a required view fails at bind time rather than later when
        // a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
