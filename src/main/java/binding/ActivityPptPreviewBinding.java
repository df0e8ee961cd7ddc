// View binding for layout activity_ppt_preview (LinearLayout root), read by PPTPreviewActivity.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleRootBinding;
import com.dalvilia.inppt.R;

/**
 * Gives typed access to the preview screen's views: a title bar, a loading indicator, a hint, a
 * stage bar with two buttons, and two button rows. The inflate overloads create the layout and
 * hand its root to bind. bind looks up twelve required children in a fixed order and wraps the
 * title bar in its own binding. If any one is missing, bind throws instead of returning a binding
 * that is only partly filled.
 */
public final class ActivityPptPreviewBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, whose return type is narrowed from View to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding for the included title bar; its inner views are reached through this object,
     * not through fields on this class.
     */
    @NonNull
    public final LayoutTitleRootBinding titleBar;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout stageBar;

    @NonNull
    public final TextView outlineBtn;

    @NonNull
    public final TextView themeBtn;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView generateBtn;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final TextView downloadBtn;

    @NonNull
    public final TextView collectBtn;

    @NonNull
    public final TextView exportBtn;

    /**
     * Private, so every instance comes from bind, which supplies non-null views for all thirteen
     * parameters.
     */
    private ActivityPptPreviewBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleRootBinding titleBar, @NonNull ProgressBar loadingView,
            @NonNull TextView hintText, @NonNull LinearLayout stageBar,
            @NonNull TextView outlineBtn, @NonNull TextView themeBtn,
            @NonNull LinearLayout actionLayout, @NonNull TextView generateBtn,
            @NonNull LinearLayout resultLayout, @NonNull TextView downloadBtn,
            @NonNull TextView collectBtn, @NonNull TextView exportBtn) {
        this.root = root;
        this.titleBar = titleBar;
        this.loadingView = loadingView;
        this.hintText = hintText;
        this.stageBar = stageBar;
        this.outlineBtn = outlineBtn;
        this.themeBtn = themeBtn;
        this.actionLayout = actionLayout;
        this.generateBtn = generateBtn;
        this.resultLayout = resultLayout;
        this.downloadBtn = downloadBtn;
        this.collectBtn = collectBtn;
        this.exportBtn = exportBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPptPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching; the caller decides where getRoot() goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPptPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is asked for, because a true value
        // would make inflate return the parent instead of this layout's root.
        View root = inflater.inflate(R.layout.activity_ppt_preview, parent, false);
        // Adding to the parent needs a non-null parent; with null, this line throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPptPreviewBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.title_bar;
            // The title bar is fetched as a plain View because only its nested binding needs it.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Binding the title bar happens right after it is found, so a fault inside it surfaces
            // before the remaining eleven views are checked.
            LayoutTitleRootBinding binding_titleBar = LayoutTitleRootBinding.bind(titleBar);

            id = R.id.loading_view;
            // The generic lookup is cast to the local's type when assigned, so a view of another
            // class under loading_view would throw ClassCastException here.
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.stage_bar;
            LinearLayout stageBar = ViewBindings.findChildViewById(rootView, id);
            if (stageBar == null) {
                break missingId;
            }

            id = R.id.outline_btn;
            TextView outlineBtn = ViewBindings.findChildViewById(rootView, id);
            if (outlineBtn == null) {
                break missingId;
            }

            id = R.id.theme_btn;
            TextView themeBtn = ViewBindings.findChildViewById(rootView, id);
            if (themeBtn == null) {
                break missingId;
            }

            id = R.id.action_layout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.generate_btn;
            TextView generateBtn = ViewBindings.findChildViewById(rootView, id);
            if (generateBtn == null) {
                break missingId;
            }

            id = R.id.result_layout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.download_btn;
            TextView downloadBtn = ViewBindings.findChildViewById(rootView, id);
            if (downloadBtn == null) {
                break missingId;
            }

            id = R.id.collect_btn;
            TextView collectBtn = ViewBindings.findChildViewById(rootView, id);
            if (collectBtn == null) {
                break missingId;
            }

            id = R.id.export_btn;
            TextView exportBtn = ViewBindings.findChildViewById(rootView, id);
            if (exportBtn == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views; the root is cast to
            // LinearLayout to match the root field.
            return new ActivityPptPreviewBinding((LinearLayout) rootView, binding_titleBar,
                    loadingView, hintText, stageBar, outlineBtn, themeBtn, actionLayout,
                    generateBtn, resultLayout, downloadBtn, collectBtn, exportBtn);
        }
        // Turns the numeric ID into its resource name so the message is readable. Example: with
        // export_btn missing, the message ends in a name of the form package:id/export_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
