/*
 * Personal-centre screen: it shows the signed-in user's name, ID, avatar, VIP label and ban badge,
 * and it offers a menu and shortcuts to account pages, most of which send a signed-out user to
 * login. Login progress arrives as RxBus "refresh" events, which onRefresh turns into messages
 * delayed by one second on the handler, and the handler then shows or hides the loading dialog and
 * calls refreshUserView. refreshUserView is the central redraw and reads shared state from
 * UserManager, BanManager, CommonSetting and AppConfig2. It also writes the
 * ShowComplaintsAndReports preference that the complaint menu item later reads. onInitData must
 * fill menuItems before initMenuList hands the list to the adapter.
 */
package com.dalvilia.inppt.aiui.fragment.main;

import databinding.FragmentMineBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenvero.common.AccountManager;
import com.fenvero.common.bean.BaseConfig;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.DateTimeUtils;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.AboutActivity;
import com.dalvilia.inppt.aiui.activity.mine.BillsActivity;
import com.dalvilia.inppt.aiui.activity.mine.ContactCustomerServiceActivity;
import com.dalvilia.inppt.aiui.activity.mine.FeedBackActivity;
import com.dalvilia.inppt.aiui.activity.mine.MyCaptureActivity;
import com.dalvilia.inppt.aiui.activity.mine.ReportActivity;
import com.dalvilia.inppt.aiui.activity.mine.RightsActivity;
import com.dalvilia.inppt.aiui.activity.mine.SetActivity;
import com.dalvilia.inppt.aiui.activity.mine.UserInfoActivity;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.inppt.aiui.activity.ppt.MyCollectActivity;
import com.dalvilia.inppt.ui.adapter.mine.MineMenuAdapter;
import com.dalvilia.inppt.aiui.dialog.mine.LoadingDialog;
import com.dalvilia.inppt.aiui.fragment.BaseVBFragment;
import com.dalvilia.inppt.manager.bean.BanInfo;
import com.dalvilia.inppt.manager.mine.BanManager;
import com.dalvilia.inppt.manager.mine.ClipboardHelper;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.FeatureGate;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.pay.VipManager;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.network.bean.mine.BanBean;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.mine.BanAccountRequest;
import com.dalvilia.inppt.network.mine.OnRemainingPointListener;
import com.dalvilia.inppt.network.mine.PointUtils;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonSetting;
import com.dalvilia.inppt.utils.CountdownTimerWrapper;
import com.dalvilia.inppt.utils.GravityEngineHelper;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import com.snowplowanalytics.snowplow.Snowplow;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 个人中心Fragment
 */
public class MineFragment extends BaseVBFragment<FragmentMineBinding> implements OnLoginProcessListener {


    /**
     * One adapter instance for the whole fragment; initMenuList gives it menuItems and the click
     * routing.
     */
    private MineMenuAdapter menuAdapter = new MineMenuAdapter();
    /**
     * Filled only by initMenuItems, which appends, so a second call would duplicate every entry.
     */
    private List<TextBean> menuItems = new ArrayList<>();
    /**
     * Created lazily on the first VIP refresh and reused for later ones.
     */
    private CountdownTimerWrapper refreshTimer;
    private boolean isLoggingIn = false;
    /**
     * Created on the first MSG_LOGINING and set back to null once dismissed, so the next login
     * builds a new dialog.
     */
    private LoadingDialog loadingDialog3;

    /**
     * The what codes that onRefresh posts and handleMessage dispatches on; 1 and 3 are not used
     * here.
     */
    private static final int MSG_USER_INFO = 2;
    private static final int MSG_LOGINING = 4;
    private static final int MSG_LOGIN_COMPLETE = 5;
    private static final int MSG_HIDE_LOGINING = 6;
    private static final int MSG_UPDATE_POINTS = 7;
    /**
     * Last VIP status read from CommonSetting by refreshUserView, where an empty value or any
     * value other than "1" counts as not a member.
     */
    private String vipStatus;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, so these
     * messages run on the thread that built the fragment, and onDestroy clears any that are still
     * queued.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A full refresh that prepares directories, redraws the user views and requests
                // points; "userinfo" events post this right after MSG_LOGIN_COMPLETE.
                case MSG_USER_INFO:
                    // 初始化目录数据
                    Utils.createDirectory();
                    refreshUserView();
                    refreshPoints();
                    break;
                case MSG_LOGINING:
                    isLoggingIn = true;
                    // The dialog is built once per login cycle and cannot be closed by touching
                    // outside it.
                    if (loadingDialog3 == null) {
                        loadingDialog3 = new LoadingDialog(getActivity(), getString(R.string.登录中));
                        loadingDialog3.setCanceledOnTouchOutside(false);
                    }
                    loadingDialog3.showDialog();
                    break;
                // The dialog is dismissed only if it is showing, but the user views are redrawn
                // either way.
                case MSG_LOGIN_COMPLETE:
                    if (loadingDialog3 != null && loadingDialog3.isShowing()) {
                        loadingDialog3.dismiss();
                        isLoggingIn = false;
                        loadingDialog3 = null;
                    }
                    refreshUserView();
                    break;
                // Same dismissal as login completion, but without redrawing the user views.
                case MSG_HIDE_LOGINING:
                    if (loadingDialog3 != null && loadingDialog3.isShowing()) {
                        loadingDialog3.dismiss();
                        isLoggingIn = false;
                        loadingDialog3 = null;
                    }
                    break;
                case MSG_UPDATE_POINTS:
                    refreshPoints();
                    break;
            }
        }
    };

    /**
     * 初始化菜单项
     */
    private void initMenuItems() {
        // The third argument is the id that the click switch in initMenuList uses, not the list
        // position; "我的积分" sits first with id 6, so a new item needs a unique id and a matching
        // case.
        menuItems.add(new TextBean("我的积分", null, 6, R.mipmap.icon_mine_pic_rights));
        menuItems.add(new TextBean("会员充值", null, 0, R.mipmap.icon_mine_pic_vip));
        menuItems.add(new TextBean("联系客服", null, 1, R.mipmap.icon_mine_pic_kefu));
        menuItems.add(new TextBean("订单中心", null, 2, R.mipmap.icon_mine_pic_bills));
        menuItems.add(new TextBean("关于我们", null, 3, R.mipmap.icon_mine_pic_about));
        menuItems.add(new TextBean("账户设置", null, 4, R.mipmap.icon_mine_pic_set));
        menuItems.add(new TextBean("投诉举报", "有问题来这里反馈哦", 5, R.mipmap.icon_mine_pic_feedback));
    }

    /**
     * 初始化菜单列表
     */
    private void initMenuList() {
        // The listener looks up the item by its position and then branches on item.id.
        menuAdapter.setList(menuItems);
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // One Intent is shared by the cases that only set its target class.
                TextBean item = menuAdapter.getItem(position);
                Intent intent = new Intent();
                switch (item.id) {
                    case 0: // 会员充值
                        // VIP top-up needs login; a signed-out user goes to the login flow
                        // instead.
                        if (!UserManager.getInstance().isLogin()) {
                            Utils.goLogin(requireActivity());
                            break;
                        }
                        intent.setClass(requireActivity(), VipCenterActivity.class);
                        startActivity(intent);
                        break;
                    case 1:// 联系客服
                        // When the config switch for customer service is on, the service page
                        // opens without a login check; otherwise a signed-in user gets the contact
                        // page and others go to login.
                        if (ConfigManager.getInstance().isCustomerServiceOpen()) {
                            Utils.goService(0, requireActivity());
                        } else if (UserManager.getInstance().isLogin()) {
                            startActivity(new Intent(requireActivity(), ContactCustomerServiceActivity.class));
                        } else {
                            Utils.goLogin(requireActivity());
                        }
                        break;
                    case 2: // 订单中心
                        intent.setClass(requireActivity(), BillsActivity.class);
                        startActivity(intent);
                        break;
                    case 3://关于我们
                        intent.setClass(requireActivity(), AboutActivity.class);
                        startActivity(intent);
                        break;
                    case 4: //账户设置
                        intent.setClass(requireActivity(), SetActivity.class);
                        startActivity(intent);
                        break;
                    case 5: // 投诉举报
                        // Unlike the other guarded items, this one only shows a toast and does not
                        // open login.
                        if (!UserManager.getInstance().isLogin()) {
                            ToastUtils.show(requireActivity(), "请先登录");
                            return;
                        }
                        // 决定跳转到反馈页面还是投诉举报页面
                        Object showComplaintsAndReports = SPUtils.get("ShowComplaintsAndReports", false);
                        // The cast needs the stored value to be a Boolean; refreshUserView stores
                        // true once it sees a VIP status of "1", with false as the default.
                        boolean hasComplaintPermission = (boolean) showComplaintsAndReports;

                        // 开关开启或已允许投诉举报时，跳转到投诉举报页面
                        if (FeatureGate.getInstance().isEnabled() || hasComplaintPermission) {
                            intent.setClass(requireActivity(), ReportActivity.class);
                            startActivity(intent);
                        } else {
                            // 否则跳转到反馈页面
                            intent.setClass(requireActivity(), FeedBackActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 6: //我的权益
                        if (!UserManager.getInstance().isLogin()) {
                            Utils.goLogin(requireActivity());
                            break;
                        }
                        intent.setClass(requireActivity(), RightsActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
        // The layout manager is set after the adapter, giving a vertical, non-reversed list.
        getBinding().rvMenu.setAdapter(menuAdapter);
        getBinding().rvMenu.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // Redraws the user views and then starts a server ban check, so the badge reflects the ban
        // data held at this moment.
        refreshUserView();
        checkAccountBan();
    }

    /**
     * 打开用户信息页面
     */
    private void openUserInfo() {
        Intent intent = new Intent();
        // A signed-in user gets the profile page; anyone else goes to login.
        if (UserManager.getInstance().isLogin()) {
            intent.setClass(requireActivity(), UserInfoActivity.class);
            startActivity(intent);
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * 设置点击事件监听器
     */
    private void setupClickListeners() {
        // The VIP banner follows the same login guard as the VIP menu item.
        getBinding().llVip.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            } else {
                Utils.goLogin(requireActivity());
            }
        });
        getBinding().llUserInfo.setOnClickListener(v -> openUserInfo());

        // Each tap starts a 10-second cooldown and refreshes VIP and ban data.
        getBinding().tvRefreshVip.setOnClickListener(v -> startVipRefreshCountdown());

        // A copy is only made when logged in; the ID text and copy icon are hidden anyway while
        // signed out.
        getBinding().ivCopyId.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                // 使用ClipboardHelper复制UserId到剪贴板
                ClipboardHelper.getInstance().copyToClipboard(getContext(), UserManager.getInstance().userId);
            }
        });

        // 作品管理点击事件
        getBinding().llWorks.setOnClickListener(v -> {
            // Works and favourites both send a signed-out user to login and stop there.
            if (!UserManager.getInstance().isLogin()) {
                Utils.goLogin(requireActivity());
                return;
            }
            startActivity(new Intent(requireActivity(), WorksActivity.class));
        });

        // 我的收藏点击事件
        getBinding().llCollect.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                Utils.goLogin(requireActivity());
                return;
            }
            startActivity(new Intent(requireActivity(), MyCollectActivity.class));
        });
    }

    /**
     * 开启VIP刷新倒计时
     */
    private void startVipRefreshCountdown() {
        // Blocks repeat taps until onCountdownEnd makes the view clickable again.
        getBinding().tvRefreshVip.setClickable(false);
        if (refreshTimer == null) {
            // The timer is built with a total of 10,000 ms and ticks of 1,000 ms.
            refreshTimer = new CountdownTimerWrapper(10 * 1000, 1000);
        }
        refreshTimer.startTimer(new CountdownTimerWrapper.CountdownListener() {
            @Override
            public void onCountdownEnd() {
                // The timer can outlive the view, so each callback returns early once getView() is
                // null to avoid using the binding after destruction.
                if (getView() == null) {
                    return;
                }
                getBinding().tvRefreshVip.setText(R.string.刷新会员);
                getBinding().tvRefreshVip.setClickable(true);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgress(long remainingTime) {
                if (getView() == null) {
                    return;
                }
                // Integer division cuts milliseconds down to whole seconds, so 7,400 ms remaining
                // shows as 7 followed by "s)".
                getBinding().tvRefreshVip.setText(getString(R.string.已刷新) + remainingTime / 1000 + "s)");
            }
        }, "refresh_vip");
        // A refresh also starts a ban check and asks VipManager for fresh VIP info, which is sent
        // with an empty string and no callback.
        checkAccountBan();
        VipManager.getInstance(requireActivity()).refreshVipInfo("", null);

        Logger.d("coins = " + UserManager.getInstance().getCoins());
    }

    /**
     * 扫描二维码
     */
    private void scanQrCode() {
        if (!PermissionUtils.checkPermission(requireContext(), "android.permission.CAMERA")) {
            // 未授权时先说明用途并申请相机权限
            ArrayList<String> reasons = new ArrayList<>();
            reasons.add("相机权限用于拍照模块打开相机进行扫码");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.CAMERA");
            Utils.goPermission(requireActivity(), reasons, permissions);
            return;
        }
        IntentIntegrator integrator = new IntentIntegrator(requireActivity());
        integrator.setDesiredBarcodeFormats("QR_CODE");
        integrator.setBeepEnabled(true);
        integrator.setPrompt("请扫描二维码");
        integrator.setCameraId(0);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.setCaptureActivity(MyCaptureActivity.class);
        integrator.initiateScan();
    }

    /**
     * 刷新用户视图
     */
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private void refreshUserView() {
        // Analytics setup runs in its own try block, so a failure here is only logged and the view
        // update below still runs.
        try {
            BaseConfig config = AccountManager.getInstance().getConfig();
            // Copies the current user id and sid into the account config, which is then serialized
            // to JSON and set as the tracker's app id.
            config.setUserid(UserManager.getInstance().userId);
            BaseConfig sidConfig = AccountManager.getInstance().getConfig();
            sidConfig.setSid(UserManager.getInstance().sid);
            // 检查 Snowplow 是否已初始化
            if (Snowplow.getTracker("appTracker") != null) {
                // The tracker is fetched by name a second time after the null check.
                Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(AccountManager.getInstance().getConfig()));
            } else {
                Logger.w("Snowplow.getTracker(AppConfig.APP_TRACKER) is null");
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        // The user id is also pushed as a user property to the Gravity engine SDK; errors are
        // printed and ignored.
        try {
            JSONObject properties = new JSONObject();
            properties.put("userid", UserManager.getInstance().userId);
            GravityEngineHelper.getInstance().getGravityEngineSDK().user_set(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The signed-in branch shows the refresh button, ID, copy icon and VIP label; the else
        // branch hides them and restores the grey placeholder avatar.
        if (UserManager.getInstance().isLogin()) {
            getBinding().tvRefreshVip.setVisibility(View.VISIBLE);
            // 检查小米登录状态
            if ("xiaomi2".equals(AppConfig2.sBaseUrl) && MiCommplatform.getInstance().getLoginInfo() == null) {
                // Runs only when AppConfig2.sBaseUrl equals "xiaomi2" and MiCommplatform has no
                // login info; the result comes back through finishLoginProcess because this
                // fragment is the listener.
                try {
                    String uid = UserManager.getInstance().userId;
                    // 发起小米登录
                    MiCommplatform.getInstance().miLogin(
                            getActivity(),
                            this, 0,
                            "app",
                            uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 用户已登录，显示用户信息
            if (StringUtil.isNotEmpty(UserManager.getInstance().name) && !UserManager.getInstance().name.equals("null")) {
                // Display name fallback order: name (skipping empty and the literal "null"), then
                // userName, then account; if all three are empty, the text keeps whatever it
                // showed before.
                getBinding().tvUserName.setText(UserManager.getInstance().name);
            } else if (StringUtil.isNotEmpty(UserManager.getInstance().userName)) {
                getBinding().tvUserName.setText(UserManager.getInstance().userName);
            } else if (StringUtil.isNotEmpty(UserManager.getInstance().account)) {
                getBinding().tvUserName.setText(UserManager.getInstance().account);
            }
            getBinding().tvUserId.setVisibility(View.VISIBLE);
            getBinding().ivCopyId.setVisibility(View.VISIBLE);
            getBinding().tvUserId.setText(String.format("ID：%s", UserManager.getInstance().userId));
            // 检查是否被封禁
            if (BanManager.getInstance().hasBanData()) {
                // Only runs when BanManager has ban data; otherwise AppConfig2.isBanned and the
                // badge keep their earlier values.
                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserManager.getInstance().userId);
                if (banInfo != null) {
                    // A state of "1" sets the global ban flag and shows the badge; any other
                    // state, or no entry for this user, clears both.
                    if (banInfo.state.equals("1")) {
                        AppConfig2.isBanned = true;
                        getBinding().ivBanned.setVisibility(View.VISIBLE);
                    } else {
                        AppConfig2.isBanned = false;
                        getBinding().ivBanned.setVisibility(View.GONE);
                    }
                } else {
                    AppConfig2.isBanned = false;
                    getBinding().ivBanned.setVisibility(View.GONE);
                }
            }
            // 加载用户头像
            getBinding().tvVipStatus.setVisibility(View.VISIBLE);
            String avatarUrl = UserManager.getInstance().photo;
            // Empty, null and the literal "null" skip loading, so the avatar keeps its current
            // image.
            if (avatarUrl != null && !avatarUrl.isEmpty() && !avatarUrl.equals("null")) {
                ImageLoader.with(getActivity()).asBitmap().load(avatarUrl).into(getBinding().ivAvatar);
            }
            // 获取VIP信息
            vipStatus = CommonSetting.instance().getVipStatus();
            // An empty status and any status other than "1" both show the prompt to join.
            if (StringUtil.isEmpty(vipStatus)) {
                // 用户已登录但未开通会员
                getBinding().tvVipStatus.setText(R.string.开通会员尊享高级特权);
            } else {
                if (vipStatus.equals("1")) { //会员
                    // An end time of 9 characters or fewer leaves the label text unchanged.
                    String vipEndTime = CommonSetting.instance().getVipEndTime();
                    if (!StringUtil.isEmpty(vipEndTime)) {
                        if (vipEndTime.length() > 9) {
                            int beseTime = 30;
                            // The first four characters are read as the end year and compared with
                            // the current year; a gap over 30 (for example 40) shows the lifetime
                            // label, while a smaller gap (for example 5) shows the first ten
                            // characters of the end time.
                            int newTime = Integer.parseInt(vipEndTime.substring(0, 4));
                            String date = DateTimeUtils.formatUnixTime(System.currentTimeMillis() / 1000 + "", "yyyy");
                            int nowKoghour = newTime - Integer.parseInt(date);
                            if (nowKoghour > beseTime) {
                                getBinding().tvVipStatus.setText(R.string.终身会员);
                            } else {
                                getBinding().tvVipStatus.setText(getString(R.string.会员到期时间) + vipEndTime.substring(0, 10));
                            }
                        }
                    }
                    // A VIP status of "1" permanently allows the complaint page; the complaint
                    // menu item reads this flag later.
                    SPUtils.put("ShowComplaintsAndReports", true);
                } else { //用户已登录但未开通会员
                    getBinding().tvVipStatus.setText(getString(R.string.开通会员尊享高级特权));
                }
            }
        } else {
            // 用户未登录，显示默认信息
            getBinding().tvUserName.setText(R.string.请登录);
            getBinding().tvUserId.setVisibility(View.GONE);
            getBinding().ivCopyId.setVisibility(View.GONE);
            getBinding().tvVipStatus.setVisibility(View.GONE);
            getBinding().ivBanned.setVisibility(View.GONE);
            getBinding().tvRefreshVip.setVisibility(View.GONE);
            // 尝试将默认头像设置为占位图
            getBinding().ivAvatar.setImageResource(R.mipmap.icon_head_gray);
        }
    }

    /**
     * 检查账号是否被封禁
     */
    private void checkAccountBan() {
        // The server is asked only when BanManager already has ban data; otherwise no request is
        // made.
        if (BanManager.getInstance().hasBanData()) {
            // 从服务器刷新封禁状态
            BanAccountRequest banAccountRequest = new BanAccountRequest();
            banAccountRequest.startRefresh(new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    // An unparsable result, or one with a missing or empty user list, is ignored.
                    BanBean banBean = GsonUtils.jsonToBean(result, BanBean.class);
                    if (banBean == null || banBean.getUsers() == null || banBean.getUsers().isEmpty()) {
                        return;
                    }
                    List<BanBean.UsersDTO> users = banBean.getUsers();
                    // Only the first user in the response is checked.
                    BanBean.UsersDTO usersDTO = users.get(0);
                    // A status of "0" makes BanManager save the current user id; the badge changes
                    // on the next refreshUserView, not here.
                    if ("0".equals(usersDTO.getStatus())) {
                        // 记录当前用户的封禁状态
                        BanManager.getInstance().saveBan(UserManager.userId);
                    }
                }
            });
        }
    }

    /**
     * 刷新积分
     */
    @SuppressLint("NotifyDataSetChanged")
    private void refreshPoints() {
        // Points are requested only while FeatureGate is enabled.
        if (FeatureGate.getInstance().isEnabled()) {
            // 刷新剩余点数
            PointUtils.getRemainingPoints(requireContext(), new OnRemainingPointListener() {
                @Override
                public void totalPoint(double points) {

                }

                @Override
                public void otherPoint(double mouthPoint, double fuelPoint) {

                }

                @Override
                public void onFailed(@Nullable String msg) {
                }
            });
        }
    }


    @Override
    public void finishLoginProcess(int returnCode, @Nullable MiAccountInfo miAccountInfo) {
        // Return code -3007 stores the account uid under "xiaomi_uid" unless the activity is
        // finishing; -4002 and every other code are only logged.
        switch (returnCode) {
            case -3007:
                if (!getActivity().isFinishing()) {
                    SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                }
                break;
            case -4002:
                Logger.d("参数错误");
                break;
            default:
                Logger.d("返回码:" + returnCode);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears delayed login and refresh messages, so handleMessage does not touch the dialog or
        // binding after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The RxBus subscriber for the "refresh" tag, delivered on the main thread.
     */
    @Subscribe(
            tags = {
                    @Tag("refresh")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(EventPayload refresh) {
        // Every known type is posted with a one-second delay, and unknown types are ignored.
        switch (refresh.type) {
            case "hide_logining":
                handler.sendEmptyMessageDelayed(MSG_HIDE_LOGINING, 1000);
                break;
            case "logining":
                handler.sendEmptyMessageDelayed(MSG_LOGINING, 1000);
                break;
            case "login_complete":
                handler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
                break;
            case "userinfo":
                // Both messages are due after the same delay, and queue order runs
                // MSG_LOGIN_COMPLETE before the full MSG_USER_INFO refresh.
                handler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
                handler.sendEmptyMessageDelayed(MSG_USER_INFO, 1000);
                break;
            case "UPDATE_POINTS":
                handler.sendEmptyMessageDelayed(MSG_UPDATE_POINTS, 1000);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // VIP info is refreshed on each resume only while FeatureGate is disabled.
        if (!FeatureGate.getInstance().isEnabled()) {
            VipManager.getInstance(requireActivity()).refreshVipInfo("", null);
        }
    }

    @Override
    protected void onInitData() {
        // Order matters: items must exist before initMenuList binds them, and the views must exist
        // before listeners are attached; refreshUserView also runs again inside initMenuList.
        initMenuItems();
        refreshUserView();
        initMenuList();
        refreshPoints();
        setupClickListeners();
    }
}
