// View binding for layout fragment_ppt_webview (FrameLayout root), read by PPTWebViewFragment.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Typed access to the web view, loading layout, progress wheel and tip text of
 * fragment_ppt_webview; created only by bind, after all four are found.
 */
public final class PptWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final WebView webView;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final ProgressWheel webProgressBar;

    @NonNull
    public final TextView generateTip;

    private PptWebviewBinding(@NonNull FrameLayout root, @NonNull WebView webView,
            @NonNull FrameLayout loadingLayout, @NonNull ProgressWheel webProgressBar,
            @NonNull TextView generateTip) {
        this.root = root;
        this.webView = webView;
        this.loadingLayout = loadingLayout;
        this.webProgressBar = webProgressBar;
        this.generateTip = generateTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PptWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then adds the root to parent only when attachToParent is true, and binds
     * that root; with attachToParent true the parent must not be null.
     */
    @NonNull
    public static PptWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ppt_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the four children in order: web view, loading layout, progress wheel, tip text. A
     * null result breaks out of the labeled block to the throw, so no binding with a missing view
     * is ever returned.
     */
    @NonNull
    public static PptWebviewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it is the one that failed.
        int id;
        missingId: {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.web_progress_bar;
            ProgressWheel webProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (webProgressBar == null) {
                break missingId;
            }

            id = R.id.generate_tip;
            TextView generateTip = ViewBindings.findChildViewById(rootView, id);
            if (generateTip == null) {
                break missingId;
            }

            // The root is cast, not searched for, so this binding fits only a layout whose root is
            // a FrameLayout.
            return new PptWebviewBinding((FrameLayout) rootView, webView, loadingLayout,
                    webProgressBar, generateTip);
        }
        // Reports the missing view by its resource name, e.g. package:id/generate_tip when the tip
        // text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
