/*
 * Wraps the template-center layout so callers get typed references to its views without repeated
 * lookups. Callers either inflate the layout, which builds the view tree and hands it to bind, or
 * call bind directly on a tree they already have. bind resolves thirteen child ids in a fixed
 * order and wraps the empty-template child in its own binding. It then passes everything to the
 * private constructor, so every public field is set once and is never null. getRoot returns the
 * root the views were found under.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances exist only through bind, because the constructor is private. All fields are final, so
 * one binding describes one inflated tree for its whole lifetime.
 */
public final class FragmentTemplateCenterBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same view that was passed to bind,
     * cast to ConstraintLayout there.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView colorIv;

    @androidx.annotation.NonNull
    public final LinearLayout colorLl;

    @androidx.annotation.NonNull
    public final TextView colorTv;

    /**
     * Holds a nested binding for the included empty-template layout rather than a plain view, so
     * that layout's children are reached through this object.
     */
    @androidx.annotation.NonNull
    public final EmptyTemplateBinding emptyTemplate;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final ImageView sceneIv;

    @androidx.annotation.NonNull
    public final LinearLayout sceneLl;

    @androidx.annotation.NonNull
    public final TextView sceneTv;

    /**
     * Filled from the view found under m_srl, not from an id that matches the field name.
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @androidx.annotation.NonNull
    public final ImageView styleIv;

    @androidx.annotation.NonNull
    public final LinearLayout styleLl;

    @androidx.annotation.NonNull
    public final TextView styleTv;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    /**
     * Inflates with no parent and no attachment, so no parent is used to build layout params for
     * the root.
     */
    @androidx.annotation.NonNull
    public static FragmentTemplateCenterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentTemplateCenterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment is always done by hand below, so the returned view is the layout's own root
        // and not the parent.
        View root = inflater.inflate(R.layout.fragment_template_center, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attachment, so a missing view still throws after the root has
        // already been added to the parent.
        return bind(root);
    }

    /**
     * Takes the views in the same order bind finds them and stores each one in the field at the
     * matching position; only bind calls it.
     */
    private FragmentTemplateCenterBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView mColorIv, @androidx.annotation.NonNull LinearLayout mColorLl, @androidx.annotation.NonNull TextView mColorTv, @androidx.annotation.NonNull EmptyTemplateBinding mEmptyTemplate, @androidx.annotation.NonNull RecyclerView mRecyclerView, @androidx.annotation.NonNull ImageView mSceneIv, @androidx.annotation.NonNull LinearLayout mSceneLl, @androidx.annotation.NonNull TextView mSceneTv, @androidx.annotation.NonNull SmartRefreshLayout mSrl, @androidx.annotation.NonNull ImageView mStyleIv, @androidx.annotation.NonNull LinearLayout mStyleLl, @androidx.annotation.NonNull TextView mStyleTv, @androidx.annotation.NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.colorIv = mColorIv;
        this.colorLl = mColorLl;
        this.colorTv = mColorTv;
        this.emptyTemplate = mEmptyTemplate;
        this.recyclerView = mRecyclerView;
        this.sceneIv = mSceneIv;
        this.sceneLl = mSceneLl;
        this.sceneTv = mSceneTv;
        this.smartRefreshLayout = mSrl;
        this.styleIv = mStyleIv;
        this.styleLl = mStyleLl;
        this.styleTv = mStyleTv;
        this.progressBar = progressBar;
    }

    /**
     * Works on any tree whose root is a ConstraintLayout that holds all thirteen ids. A root of
     * another type fails with ClassCastException at the final cast, after every lookup has
     * succeeded.
     */
    @androidx.annotation.NonNull
    public static FragmentTemplateCenterBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        // Reaching the end of this block returns the binding. Any break skips that return and
        // falls through to the error code below, with id still holding the id that failed. For
        // example, if m_color_iv is found but m_color_ll is not, id equals m_color_ll when the
        // break happens, and the message names that resource.
        missingId: {
            id = R.id.m_color_iv;
            ImageView mColorIv = ViewBindings.findChildViewById(rootView,id);
            if (mColorIv == null) {
                break missingId;
            }

            id = R.id.m_color_ll;
            LinearLayout mColorLl = ViewBindings.findChildViewById(rootView,id);
            if (mColorLl == null) {
                break missingId;
            }

            id = R.id.m_color_tv;
            TextView mColorTv = ViewBindings.findChildViewById(rootView,id);
            if (mColorTv == null) {
                break missingId;
            }

            id = R.id.m_empty_template;
            View mEmptyTemplate = ViewBindings.findChildViewById(rootView, id);
            if (mEmptyTemplate == null) {
                break missingId;
            }

            // The nested binding is built as soon as its root view is found, so anything it does
            // happens before the later lookups run.
            EmptyTemplateBinding binding_mEmptyTemplate = EmptyTemplateBinding.bind(mEmptyTemplate);

            id = R.id.m_recycler_view;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView,id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.m_scene_iv;
            ImageView mSceneIv = ViewBindings.findChildViewById(rootView,id);
            if (mSceneIv == null) {
                break missingId;
            }

            id = R.id.m_scene_ll;
            LinearLayout mSceneLl = ViewBindings.findChildViewById(rootView,id);
            if (mSceneLl == null) {
                break missingId;
            }

            id = R.id.m_scene_tv;
            TextView mSceneTv = ViewBindings.findChildViewById(rootView,id);
            if (mSceneTv == null) {
                break missingId;
            }

            id = R.id.m_srl;
            SmartRefreshLayout mSrl = ViewBindings.findChildViewById(rootView,id);
            if (mSrl == null) {
                break missingId;
            }

            id = R.id.m_style_iv;
            ImageView mStyleIv = ViewBindings.findChildViewById(rootView,id);
            if (mStyleIv == null) {
                break missingId;
            }

            id = R.id.m_style_ll;
            LinearLayout mStyleLl = ViewBindings.findChildViewById(rootView,id);
            if (mStyleLl == null) {
                break missingId;
            }

            id = R.id.m_style_tv;
            TextView mStyleTv = ViewBindings.findChildViewById(rootView,id);
            if (mStyleTv == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView,id);
            if (progressBar == null) {
                break missingId;
            }

            // rootView is cast only here, once all lookups are done.
            return new FragmentTemplateCenterBinding((ConstraintLayout) rootView, mColorIv, mColorLl, mColorTv, binding_mEmptyTemplate, mRecyclerView, mSceneIv, mSceneLl, mSceneTv, mSrl, mStyleIv, mStyleLl, mStyleTv, progressBar);
        }
        // Runs only after a break. It turns the numeric id into its resource name so the exception
        // can name the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see this NullPointerException from bind and from both inflate forms.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
