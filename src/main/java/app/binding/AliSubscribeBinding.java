/*
 * Binds a layout made of a title include and a list. bind first finds the include_title view and
 * wraps it in IncludeTitleBinding, then finds recycler_view, and returns a binding rooted at a
 * FrameLayout. The first missing id is reported by resource name in a NullPointerException.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.R;

public final class AliSubscribeBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    /**
     * Exposes the included title through its own binding, so the title's views are reached through
     * this field rather than directly.
     */
    @androidx.annotation.NonNull
    public final IncludeTitleBinding includeTitle;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final IncludeTitleBinding titleBar;

    @androidx.annotation.NonNull
    public static AliSubscribeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AliSubscribeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is activity_ali_subsrcibe. Inflating without attaching keeps root as
        // that layout's root, and a non-null parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ali_subsrcibe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    private AliSubscribeBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull IncludeTitleBinding includeTitle,
            @androidx.annotation.NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.recyclerView = recyclerView;
        this.titleBar = this.includeTitle;
    }

    @androidx.annotation.NonNull
    public static AliSubscribeBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView,id);
            if (includeTitle == null) {
                break missingId;
            }
            // The nested bind runs before recycler_view is looked up. It works only on the
            // include, and anything it does happens before the list lookup.
            IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView,id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast; otherwise ClassCastException follows
            // both successful lookups.
            return new AliSubscribeBinding((FrameLayout) rootView, binding_includeTitle, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
