// View binding for layout fragment_mine (LinearLayout root), read by MineFragment.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Binds the mine fragment's twelve required views: the user info block, VIP row, two entry labels
 * and a menu list. A fragment normally creates it through inflate with its container and
 * attachToParent false.
 */
public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The LinearLayout with id ll_user_info.
     */
    @NonNull
    public final LinearLayout llUserInfo;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final ImageView ivCopyId;

    @NonNull
    public final ImageView ivBanned;

    @NonNull
    public final LinearLayout llVip;

    @NonNull
    public final TextView tvVipStatus;

    @NonNull
    public final TextView tvRefreshVip;

    /**
     * A TextView bound to ll_works, typed as TextView despite the ll prefix. The same holds for
     * llCollect.
     */
    @NonNull
    public final TextView llWorks;

    @NonNull
    public final TextView llCollect;

    /**
     * The RecyclerView with id rv_menu. Its adapter and layout manager are set outside this class.
     */
    @NonNull
    public final RecyclerView rvMenu;

    private FragmentMineBinding(@NonNull LinearLayout root, @NonNull LinearLayout llUserInfo,
            @NonNull ImageView ivAvatar, @NonNull TextView tvUserName, @NonNull TextView tvUserId,
            @NonNull ImageView ivCopyId, @NonNull ImageView ivBanned, @NonNull LinearLayout llVip,
            @NonNull TextView tvVipStatus, @NonNull TextView tvRefreshVip,
            @NonNull TextView llWorks, @NonNull TextView llCollect, @NonNull RecyclerView rvMenu) {
        this.root = root;
        this.llUserInfo = llUserInfo;
        this.ivAvatar = ivAvatar;
        this.tvUserName = tvUserName;
        this.tvUserId = tvUserId;
        this.ivCopyId = ivCopyId;
        this.ivBanned = ivBanned;
        this.llVip = llVip;
        this.tvVipStatus = tvVipStatus;
        this.tvRefreshVip = tvRefreshVip;
        this.llWorks = llWorks;
        this.llCollect = llCollect;
        this.rvMenu = rvMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The container gives layout params only. addView is called on it when attachToParent is
        // true, so it must then be non-null.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Twelve lookups follow in field order. Each sets id first, so the first absent view is
        // the one reported.
        int id;
        missingId: {
            // The user info block is checked first. If it is missing, no other view is looked up.
            id = R.id.ll_user_info;
            LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_user_id;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            id = R.id.iv_copy_id;
            ImageView ivCopyId = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyId == null) {
                break missingId;
            }

            // The ImageView with id iv_banned. It is required like the others, so the layout must
            // keep it even when it is hidden.
            id = R.id.iv_banned;
            ImageView ivBanned = ViewBindings.findChildViewById(rootView, id);
            if (ivBanned == null) {
                break missingId;
            }

            id = R.id.ll_vip;
            LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
            if (llVip == null) {
                break missingId;
            }

            id = R.id.tv_vip_status;
            TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvVipStatus == null) {
                break missingId;
            }

            id = R.id.tv_refresh_vip;
            TextView tvRefreshVip = ViewBindings.findChildViewById(rootView, id);
            if (tvRefreshVip == null) {
                break missingId;
            }

            // Found through the generic lookup and assigned to a TextView. A view of another type
            // under this id would throw ClassCastException instead of the missing-view error.
            id = R.id.ll_works;
            TextView llWorks = ViewBindings.findChildViewById(rootView, id);
            if (llWorks == null) {
                break missingId;
            }

            id = R.id.ll_collect;
            TextView llCollect = ViewBindings.findChildViewById(rootView, id);
            if (llCollect == null) {
                break missingId;
            }

            // The last lookup. Once it passes, all twelve views are known to be present.
            id = R.id.rv_menu;
            RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvMenu == null) {
                break missingId;
            }

            // The argument order must match the constructor exactly, since several parameters
            // share a type and a swap would still compile.
            return new FragmentMineBinding((LinearLayout) rootView, llUserInfo, ivAvatar,
                    tvUserName, tvUserId, ivCopyId, ivBanned, llVip, tvVipStatus, tvRefreshVip,
                    llWorks, llCollect, rvMenu);
        }
        // Example: if tv_refresh_vip is absent, the break comes after eight successful lookups,
        // and the exception names tv_refresh_vip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
