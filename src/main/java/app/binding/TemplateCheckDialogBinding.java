/*
 * Holds typed references to the twelve views of the dialog_template_check layout under its
 * LinearLayout root: a cancel and a sure TextView, a RecyclerView, and three groups, color, scene
 * and style, each made of a LinearLayout, an ImageView and a TextView. inflate builds the tree and
 * passes it to bind, which resolves all twelve ids one after another. The binding is constructed
 * only when every lookup has returned a view. The fields are public and final, so callers can read
 * and configure the views directly but cannot replace them after binding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class TemplateCheckDialogBinding implements ViewBinding {
    /**
     * The root is kept private and reached through getRoot, which returns it already typed as
     * LinearLayout.
     */
    @NonNull private final LinearLayout root;
    @NonNull public final TextView cancelTv;
    @NonNull public final ImageView colorIv;
    @NonNull public final LinearLayout colorLl;
    @NonNull public final TextView colorTv;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ImageView sceneIv;
    @NonNull public final LinearLayout sceneLl;
    @NonNull public final TextView sceneTv;
    @NonNull public final ImageView styleIv;
    @NonNull public final LinearLayout styleLl;
    @NonNull public final TextView styleTv;
    @NonNull public final TextView sureTv;

    @NonNull public static TemplateCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static TemplateCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the call returns the layout root. The parent, when
        // given, only provides layout params here, and attaching happens through addView, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_template_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null.
     */
    private TemplateCheckDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView mCancelTv,
            @NonNull ImageView mColorIv, @NonNull LinearLayout mColorLl, @NonNull TextView mColorTv,
            @NonNull RecyclerView mRecyclerView, @NonNull ImageView mSceneIv,
            @NonNull LinearLayout mSceneLl, @NonNull TextView mSceneTv, @NonNull ImageView mStyleIv,
            @NonNull LinearLayout mStyleLl, @NonNull TextView mStyleTv, @NonNull TextView mSureTv) {
        root = rootView;
        cancelTv = mCancelTv;
        colorIv = mColorIv;
        colorLl = mColorLl;
        colorTv = mColorTv;
        recyclerView = mRecyclerView;
        sceneIv = mSceneIv;
        sceneLl = mSceneLl;
        sceneTv = mSceneTv;
        styleIv = mStyleIv;
        styleLl = mStyleLl;
        styleTv = mStyleTv;
        sureTv = mSureTv;
    }

    @Override
    @NonNull public LinearLayout getRoot() {
        return root;
    }

    @NonNull public static TemplateCheckDialogBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // Lookups follow the constructor's argument order, and each assigns id before the search,
        // so at a break id names exactly the view that failed. If m_scene_ll and m_sure_tv were
        // both missing, the first six lookups succeed, the seventh breaks, and the error names
        // m_scene_ll.
        missingId: {
            id = R.id.m_cancel_tv;
            TextView mCancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mCancelTv == null) {
                break missingId;
            }

            id = R.id.m_color_iv;
            ImageView mColorIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mColorIv == null) {
                break missingId;
            }

            id = R.id.m_color_ll;
            LinearLayout mColorLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mColorLl == null) {
                break missingId;
            }

            id = R.id.m_color_tv;
            TextView mColorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mColorTv == null) {
                break missingId;
            }

            id = R.id.m_recycler_view;
            // Each found view is cast to its field's type, so a view of another class under this
            // id would throw ClassCastException before the null check runs.
            RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.m_scene_iv;
            ImageView mSceneIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mSceneIv == null) {
                break missingId;
            }

            id = R.id.m_scene_ll;
            LinearLayout mSceneLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mSceneLl == null) {
                break missingId;
            }

            id = R.id.m_scene_tv;
            TextView mSceneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mSceneTv == null) {
                break missingId;
            }

            id = R.id.m_style_iv;
            ImageView mStyleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mStyleIv == null) {
                break missingId;
            }

            id = R.id.m_style_ll;
            LinearLayout mStyleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mStyleLl == null) {
                break missingId;
            }

            id = R.id.m_style_tv;
            TextView mStyleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mStyleTv == null) {
                break missingId;
            }

            id = R.id.m_sure_tv;
            TextView mSureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mSureTv == null) {
                break missingId;
            }

            TemplateCheckDialogBinding binding = new TemplateCheckDialogBinding((LinearLayout) rootView,
                mCancelTv, mColorIv, mColorLl, mColorTv, mRecyclerView, mSceneIv, mSceneLl, mSceneTv,
                mStyleIv, mStyleLl, mStyleTv, mSureTv);
            return binding;
        }
        // Only a break reaches this point. getResourceName turns the numeric id into its
        // package-qualified name, so the message reads "Missing required view with ID:" followed
        // by that name.
        String message = "Missing required view with ID: ";
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(message.concat(resourceName));
    }
}
