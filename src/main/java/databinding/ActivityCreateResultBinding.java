// View binding for layout activity_create_result (LinearLayout root), read by CreateResultActivity.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleResultBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dalvilia.inppt.R;

/**
 * Holds the root and the fourteen required child views of the result-screen layout, found once in
 * bind, so callers read fields instead of looking views up. Every field is set to a non-null view,
 * because bind throws before construction if any lookup fails.
 */
public final class ActivityCreateResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LayoutTitleResultBinding titleBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout layoutThinking;

    @NonNull
    public final TextView tvThinkingStatus;

    @NonNull
    public final ImageView ivThinkingExpand;

    @NonNull
    public final TextView tvThinkingContent;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final TextView tvWordCount;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvExport;

    @NonNull
    public final TextView tvGeneratePpt;

    /**
     * Private: instances come only from inflate or bind, which check every view first.
     */
    private ActivityCreateResultBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleResultBinding titleBar, @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout layoutThinking, @NonNull TextView tvThinkingStatus,
            @NonNull ImageView ivThinkingExpand, @NonNull TextView tvThinkingContent,
            @NonNull LinearLayout layoutContent, @NonNull EditText etContent,
            @NonNull LottieAnimationView lottieLoading, @NonNull LinearLayout layoutBottom,
            @NonNull TextView tvWordCount, @NonNull TextView tvCopy, @NonNull TextView tvExport,
            @NonNull TextView tvGeneratePpt) {
        this.root = root;
        this.titleBar = titleBar;
        this.scrollView = scrollView;
        this.layoutThinking = layoutThinking;
        this.tvThinkingStatus = tvThinkingStatus;
        this.ivThinkingExpand = ivThinkingExpand;
        this.tvThinkingContent = tvThinkingContent;
        this.layoutContent = layoutContent;
        this.etContent = etContent;
        this.lottieLoading = lottieLoading;
        this.layoutBottom = layoutBottom;
        this.tvWordCount = tvWordCount;
        this.tvCopy = tvCopy;
        this.tvExport = tvExport;
        this.tvGeneratePpt = tvGeneratePpt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityCreateResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout params; the root is attached by hand
        // afterwards. parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_create_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateResultBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that on a miss the exception can name it.
        int id;
        // Labeled block: any missing view breaks out to the throw below. Reaching the return means
        // all fourteen lookups succeeded.
        missingId: {
            id = R.id.title_bar;
            // findChildViewById searches the root's descendants, not the root view itself.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The included layout is bound before the remaining lookups.
            LayoutTitleResultBinding binding_titleBar = LayoutTitleResultBinding.bind(titleBar);

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.layout_thinking;
            LinearLayout layoutThinking = ViewBindings.findChildViewById(rootView, id);
            if (layoutThinking == null) {
                break missingId;
            }

            id = R.id.tv_thinking_status;
            TextView tvThinkingStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvThinkingStatus == null) {
                break missingId;
            }

            id = R.id.iv_thinking_expand;
            ImageView ivThinkingExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivThinkingExpand == null) {
                break missingId;
            }

            id = R.id.tv_thinking_content;
            TextView tvThinkingContent = ViewBindings.findChildViewById(rootView, id);
            if (tvThinkingContent == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.et_content;
            // The generic result is cast at this assignment, so a view of another class with this
            // id fails here with a ClassCastException.
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.tv_word_count;
            TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWordCount == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_export;
            TextView tvExport = ViewBindings.findChildViewById(rootView, id);
            if (tvExport == null) {
                break missingId;
            }

            id = R.id.tv_generate_ppt;
            TextView tvGeneratePpt = ViewBindings.findChildViewById(rootView, id);
            if (tvGeneratePpt == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind must be given this layout's root view.
            return new ActivityCreateResultBinding((LinearLayout) rootView, binding_titleBar,
                    scrollView, layoutThinking, tvThinkingStatus, ivThinkingExpand,
                    tvThinkingContent, layoutContent, etContent, lottieLoading, layoutBottom,
                    tvWordCount, tvCopy, tvExport, tvGeneratePpt);
        }
        // Reached only through a break. getResourceName turns the last tried id into its resource
        // name for the message, for example a name ending in id/tv_copy when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
