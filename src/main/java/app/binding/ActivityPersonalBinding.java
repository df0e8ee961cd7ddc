/*
 * Binds the activity_personal screen: a ConstraintLayout root, a nested IncludeTitleBinding for
 * the include_title child, and three ListViews named deviceLv, personalLv and useLv. The inflate
 * overloads create the tree and delegate to bind. bind resolves each required id in turn and
 * returns only when all four children exist. Otherwise it throws with the resource name of the
 * first one found missing.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPersonalBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final IncludeTitleBinding includeTitle;

    @androidx.annotation.NonNull
    public final ListView deviceLv;

    @androidx.annotation.NonNull
    public final ListView personalLv;

    @androidx.annotation.NonNull
    public final ListView useLv;

    private ActivityPersonalBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull IncludeTitleBinding includeTitle,
            @androidx.annotation.NonNull ListView deviceLv,
            @androidx.annotation.NonNull ListView personalLv,
            @androidx.annotation.NonNull ListView useLv) {
        this.root = rootView;
        this.includeTitle = includeTitle;
        this.deviceLv = deviceLv;
        this.personalLv = personalLv;
        this.useLv = useLv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ActivityPersonalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityPersonalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is handed to the inflater only for layout params. The manual addView below throws
        // if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityPersonalBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            // The title include is resolved first and passed to IncludeTitleBinding.bind before
            // the list views are checked. That nested bind runs even when a later list view turns
            // out to be missing.
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

            // The lists are found in the order device, personal, use. For example, with deviceLv
            // present and personalLv absent, id is m_personal_lv when the block is left.
            id = R.id.m_device_lv;
            ListView deviceLv = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (deviceLv == null) {
                break missingId;
            }

            id = R.id.m_personal_lv;
            ListView personalLv = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (personalLv == null) {
                break missingId;
            }

            id = R.id.m_use_lv;
            ListView useLv = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (useLv == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout at the top of the bound view; other types
            // throw ClassCastException.
            return new ActivityPersonalBinding((ConstraintLayout) rootView, binding_includeTitle,
                    deviceLv, personalLv, useLv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
