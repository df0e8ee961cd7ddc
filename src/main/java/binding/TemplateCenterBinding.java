// View binding for layout fragment_template_center (ConstraintLayout root), read by
// TemplateCenterFragment. app.binding.FragmentTemplateCenterBinding binds the same layout; this
// class reads the same ids under the names its screen uses.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LayoutEmptyBinding;
import com.dalvilia.inppt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_template_center under names that differ from their ids (sceneText
 * for m_scene_tv and so on); bind() checks every id before any field is set, so none is null.
 */
public final class TemplateCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Label read from id m_scene_tv; styleText and colorText follow the same pattern with
     * m_style_tv and m_color_tv.
     */
    @NonNull
    public final TextView sceneText;

    @NonNull
    public final TextView styleText;

    @NonNull
    public final TextView colorText;

    /**
     * Progress indicator read from id progress_bar.
     */
    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Row views read from ids m_scene_ll, m_style_ll and m_color_ll.
     */
    @NonNull
    public final LinearLayout sceneFilter;

    @NonNull
    public final LinearLayout styleFilter;

    @NonNull
    public final LinearLayout colorFilter;

    /**
     * Pull-to-refresh container from the SmartRefreshLayout library, read from id m_srl.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Binding of the included layout with id m_empty_template, not the bare view.
     */
    @NonNull
    public final LayoutEmptyBinding emptyLayout;

    /**
     * Private: only bind() constructs, after all ten lookups succeed.
     */
    private TemplateCenterBinding(@NonNull ConstraintLayout root, @NonNull TextView sceneText,
            @NonNull TextView styleText, @NonNull TextView colorText,
            @NonNull ProgressBar loadingView, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout sceneFilter, @NonNull LinearLayout styleFilter,
            @NonNull LinearLayout colorFilter, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull LayoutEmptyBinding emptyLayout) {
        this.root = root;
        this.sceneText = sceneText;
        this.styleText = styleText;
        this.colorText = colorText;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.sceneFilter = sceneFilter;
        this.styleFilter = styleFilter;
        this.colorFilter = colorFilter;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TemplateCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, the same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the parent still supplies layout params, and adds the view itself only
     * when attachToParent is true.
     */
    @NonNull
    public static TemplateCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_template_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the ten ids in a fixed order; the first one absent stops the search and is the one
     * named in the exception.
     */
    @NonNull
    public static TemplateCenterBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and reaches the throw with id
        // set to the missing view's id.
        missingId: {
            id = R.id.m_scene_tv;
            TextView sceneText = ViewBindings.findChildViewById(rootView, id);
            if (sceneText == null) {
                break missingId;
            }

            id = R.id.m_style_tv;
            TextView styleText = ViewBindings.findChildViewById(rootView, id);
            if (styleText == null) {
                break missingId;
            }

            id = R.id.m_color_tv;
            TextView colorText = ViewBindings.findChildViewById(rootView, id);
            if (colorText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.m_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.m_scene_ll;
            LinearLayout sceneFilter = ViewBindings.findChildViewById(rootView, id);
            if (sceneFilter == null) {
                break missingId;
            }

            id = R.id.m_style_ll;
            LinearLayout styleFilter = ViewBindings.findChildViewById(rootView, id);
            if (styleFilter == null) {
                break missingId;
            }

            id = R.id.m_color_ll;
            LinearLayout colorFilter = ViewBindings.findChildViewById(rootView, id);
            if (colorFilter == null) {
                break missingId;
            }

            id = R.id.m_srl;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.m_empty_template;
            // Found as a plain View and then wrapped in LayoutEmptyBinding, so callers reach the
            // empty layout's children through emptyLayout.
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

            // Assumes the layout's root is a ConstraintLayout; any other root type fails this
            // cast.
            return new TemplateCenterBinding((ConstraintLayout) rootView, sceneText, styleText,
                    colorText, loadingView, recyclerView, sceneFilter, styleFilter, colorFilter,
                    refreshLayout, binding_emptyLayout);
        }
        // Turns the numeric id into its full resource name, like <package>:id/m_srl, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
