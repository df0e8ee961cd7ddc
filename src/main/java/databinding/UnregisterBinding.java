// View binding for layout activity_unregister (LinearLayout root), read by UnregisterActivity.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleToolbarBinding;
import com.dalvilia.inppt.R;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Typed references to activity_unregister: a nested binding for the included toolbar, a web view,
 * a loading frame, its progress wheel and the unregister button; instances come only from bind.
 */
public final class UnregisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LayoutTitleToolbarBinding titleBar;

    @NonNull
    public final WebView webView;

    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    public final ProgressWheel progressBar;

    @NonNull
    public final TextView btnUnregister;

    private UnregisterBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleToolbarBinding titleBar, @NonNull WebView webView,
            @NonNull FrameLayout loadingView, @NonNull ProgressWheel progressBar,
            @NonNull TextView btnUnregister) {
        this.root = root;
        this.titleBar = titleBar;
        this.webView = webView;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.btnUnregister = btnUnregister;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static UnregisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached, then adds the root to parent only when attachToParent is true and
     * binds it; attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static UnregisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_unregister, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the five children in order: title bar, web view, loading view, progress bar, button.
     * Any missing one breaks out to the throw, so callers never get a binding with a null field.
     */
    @NonNull
    public static UnregisterBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so that after a break the message names the missing
        // view.
        int id;
        missingId: {
            id = R.id.title_bar;
            // The title bar is an included layout, found as a generic View and then wrapped by
            // LayoutTitleToolbarBinding so its inner views are typed.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            LayoutTitleToolbarBinding binding_titleBar = LayoutTitleToolbarBinding.bind(titleBar);

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressWheel progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.btn_unregister;
            TextView btnUnregister = ViewBindings.findChildViewById(rootView, id);
            if (btnUnregister == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so the layout's top element must be a
            // LinearLayout.
            return new UnregisterBinding((LinearLayout) rootView, binding_titleBar, webView,
                    loadingView, progressBar, btnUnregister);
        }
        // Gives the full resource name, e.g. package:id/btn_unregister, for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
