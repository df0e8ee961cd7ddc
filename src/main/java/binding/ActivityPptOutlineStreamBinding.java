// View binding for layout activity_ppt_outline_stream (LinearLayout root), read by
// PPTOutlineStreamActivity.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutTitleBackBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dalvilia.inppt.R;

/**
 * Holds typed references to the views of the outline streaming screen so callers skip repeated
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind finds ten
 * required child views by ID and wraps the toolbar view in its own binding type before calling the
 * private constructor. The first view it cannot find ends the search with an exception that names
 * that view's ID. All fields are final and, once built, every public field is non-null.
 */
public final class ActivityPptOutlineStreamBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it as a LinearLayout rather than the
     * plain View that ViewBinding declares.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * A nested binding rather than a View; views inside the included toolbar are read through this
     * object.
     */
    @NonNull
    public final LayoutTitleBackBinding toolbar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final LinearLayout layoutOutline;

    @NonNull
    public final RecyclerView rvOutline;

    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final TextView tvRegenerate;

    @NonNull
    public final TextView tvNext;

    private ActivityPptOutlineStreamBinding(@NonNull LinearLayout root,
            @NonNull LayoutTitleBackBinding toolbar, @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout layoutContent, @NonNull TextView tvStatus,
            @NonNull TextView tvContent, @NonNull LinearLayout layoutOutline,
            @NonNull RecyclerView rvOutline, @NonNull LottieAnimationView lottieLoading,
            @NonNull TextView tvRegenerate, @NonNull TextView tvNext) {
        this.root = root;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.layoutContent = layoutContent;
        this.tvStatus = tvStatus;
        this.tvContent = tvContent;
        this.layoutOutline = layoutOutline;
        this.rvOutline = rvOutline;
        this.lottieLoading = lottieLoading;
        this.tvRegenerate = tvRegenerate;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller places getRoot() itself, for
        // example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its layout parameters apply to the new root, but attachToRoot is
        // always false here. Attaching happens by hand below so that bind gets the layout's own
        // root and not the parent it was added to.
        View root = inflater.inflate(R.layout.activity_ppt_outline_stream, parent, false);
        // If attachToParent is true and parent is null, addView throws a NullPointerException, so
        // attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPptOutlineStreamBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a break leaves the block it still holds the ID
        // that was not found.
        int id;
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches the views below rootView and returns null when the ID is
            // absent; the check after each lookup turns that null into a break.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar's nested binding is built as soon as its view is found, before any later
            // view is checked.
            LayoutTitleBackBinding binding_toolbar = LayoutTitleBackBinding.bind(toolbar);

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.layout_outline;
            LinearLayout layoutOutline = ViewBindings.findChildViewById(rootView, id);
            if (layoutOutline == null) {
                break missingId;
            }

            id = R.id.rv_outline;
            RecyclerView rvOutline = ViewBindings.findChildViewById(rootView, id);
            if (rvOutline == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.tv_regenerate;
            TextView tvRegenerate = ViewBindings.findChildViewById(rootView, id);
            if (tvRegenerate == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast assumes the layout's root is a
            // LinearLayout and throws ClassCastException if it is not.
            return new ActivityPptOutlineStreamBinding((LinearLayout) rootView, binding_toolbar,
                    scrollView, layoutContent, tvStatus, tvContent, layoutOutline, rvOutline,
                    lottieLoading, tvRegenerate, tvNext);
        }
        // Reached only through a break, and only the first missing view in lookup order is
        // reported. Example: if tv_status were absent, id would equal R.id.tv_status, and
        // getResourceName would give a name of the form package:id/tv_status, which is appended to
        // the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
