// View binding for layout activity_help (LinearLayout root), read by HelpActivity.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleHeaderBinding;
import com.dalvilia.inppt.R;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Binds the root, a nested title binding and three required views of the inflated layout. bind
 * looks them up in declaration order and constructs the binding only when each one is found.
 */
public final class ActivityHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding over the title_bar view rather than the view itself.
     */
    @NonNull
    public final LayoutTitleHeaderBinding titleBar;

    @NonNull
    public final WebView webView;

    /**
     * A FrameLayout found separately from progressBar. Both are required and are looked up one
     * after the other, progress_view first.
     */
    @NonNull
    public final FrameLayout progressView;

    @NonNull
    public final ProgressWheel progressBar;

    /**
     * Called only from bind with a nested binding and views it has already found.
     */
    private ActivityHelpBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleHeaderBinding titleBar, @NonNull WebView webView,
            @NonNull FrameLayout progressView, @NonNull ProgressWheel progressBar) {
        this.root = root;
        this.titleBar = titleBar;
        this.webView = webView;
        this.progressView = progressView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller adds getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params. A true attachToParent then
        // calls addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that was not found.
        int id;
        // Any null lookup breaks out of this block; only a full set of views reaches the return.
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested bind runs before web_view is searched, so an exception from it stops
            // every later lookup.
            LayoutTitleHeaderBinding binding_titleBar = LayoutTitleHeaderBinding.bind(titleBar);

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.progress_view;
            FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressWheel progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast.
            return new ActivityHelpBinding((LinearLayout) rootView, binding_titleBar, webView,
                    progressView, progressBar);
        }
        // Example: web_view and progress_view are found but progress_bar is not. The message then
        // names progress_bar, the last id assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
