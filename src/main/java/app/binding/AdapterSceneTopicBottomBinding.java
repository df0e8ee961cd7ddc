/*
 * Gives typed access to the adapter_scene_topic_bottom layout: a title, a nested list and a
 * trailing view, all inside a LinearLayout root. Both inflate overloads pass the new view to bind.
 * bind checks the three children in order and throws on the first one missing. It returns an
 * immutable holder otherwise.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.dalvilia.inppt.R;

public final class AdapterSceneTopicBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Kept as a plain View with no cast, so the element under R.id.view may be any widget type.
     * Only its presence is checked.
     */
    @NonNull
    public final View bottomView;


    @NonNull
    public static AdapterSceneTopicBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterSceneTopicBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_scene_topic_bottom, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Parameter names differ from the ids: the view found under R.id.view arrives as view and is
     * stored as bottomView.
     */
    private AdapterSceneTopicBottomBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView mTitleTv,
                                           @NonNull RecyclerView recyclerView,
                                           @NonNull View view) {
        this.root = rootView;
        this.titleTv = mTitleTv;
        this.recyclerView = recyclerView;
        this.bottomView = view;
    }

    @NonNull
    public static AdapterSceneTopicBottomBinding bind(@NonNull View rootView) {
        int i = R.id.m_title_tv;
        TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (titleTv != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                // If this lookup fails, i is left as R.id.view. Likewise it is R.id.recycler_view
                // when the title exists but the list does not.
                i = R.id.view;
                View bottomView = ViewBindings.findChildViewById(rootView, i);
                if (bottomView != null) {
                    return new AdapterSceneTopicBottomBinding((LinearLayout) rootView, titleTv, recyclerView, bottomView);
                }
            }
        }
        // Reached only when one of the three lookups returned null. The message names that id's
        // resource.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
