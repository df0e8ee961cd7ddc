/*
 * Settings screen whose rows, wired in bindClicks, open language settings, app reset, cache
 * clearing, account unregistering, logout, privacy-consent revocation and subscriptions. The
 * destructive paths share logout(). It drops the social-login authorization, clears user and VIP
 * state, posts two "refresh" events on RxBus, finishes this screen and then notifies the server.
 * Reset and privacy revocation also remove the stored "version" preference. Reset additionally
 * wipes app storage through FileUtil, using the absolute paths declared here, which
 * UnregisterActivity reuses. onResume shows the unregister and logout rows only while a user is
 * logged in.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import app.binding.SetBinding;

import android.content.Intent;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.pay.VipManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import logging.Logger;

public class SetActivity extends BaseVBActivity<SetBinding> {
    /**
     * Only the privacy-revocation dialog is kept here, so that onDestroy can dismiss it. The other
     * dialogs are not stored.
     */
    private CommonTipsDialog dialog;

    /**
     * These are absolute paths fixed to this package name. UnregisterActivity deletes the same
     * three folders.
     */
    final static public String DATABASES_PATH = "/data/data/com.dalvilia.inppt/databases";
    final static public String CACHE_PATH = "/data/data/com.dalvilia.inppt/cache";
    final static public String SHARED_PREFS_PATH = "/data/data/com.dalvilia.inppt/shared_prefs";

    private void showClearCacheDialog() {
        AiuiDialogs.createConfirmDialog(this, getString(R.string.温馨提示),
                getString(R.string.是否要清除缓存), getString(R.string.清除), getString(R.string.取消), new CommonTipsDialog.DialogListener() {
                    @Override
                    public void onDialogConfirm() {
                        // Only the conf, music and image folders from CommonConfig are emptied.
                        // Databases, preferences and login state remain, unlike in the reset path.
                        FileUtil.delAllFile(CommonConfig.getConfPath());
                        FileUtil.delAllFile(CommonConfig.getMusicPath());
                        FileUtil.delAllFile(CommonConfig.getImagePath());
                        ToastUtils.show(SetActivity.this, getString(R.string.清除缓存成功));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void bindClicks() {
        getBinding().languageLayout.setOnClickListener(t -> {
            openLanguageSettings();
        });

        getBinding().resetLayout.setOnClickListener(t -> {
            showResetDialog();
        });

        getBinding().clearCacheLayout.setOnClickListener(t -> {
            showClearCacheDialog();
        });

        getBinding().unregisterLayout.setOnClickListener(t -> {
            openUnregister();
        });

        getBinding().logoutLayout.setOnClickListener(t -> {
            logout();
        });

        getBinding().revokePrivacyLayout.setOnClickListener(t -> showRevokePrivacyDialog());
        // A subscription needs an account, so guests are sent to the login flow instead.
        getBinding().subscribeLayout.setOnClickListener(t -> {
            if(UserManager.getInstance().isLoggedIn()){
                Intent intent = new Intent(SetActivity.this,AliSubscribeActivity.class);
                startActivity(intent);
            }else {
                Utils.goLogin(this);
            }
        });
    }

    private void showRevokePrivacyDialog() {
        dialog = AiuiDialogs.createConfirmDialog(this,"撤回隐私政策授权","如您撤回隐私政策授权，将无法体验APP的全部功能","确认撤回","我再想想",new CommonTipsDialog.DialogListener() {
            @Override
            public void onDialogConfirm() {
                // LoginActivity is started first, with the boolean extra "key" set to true. logout
                // runs 500 ms later, so this screen finishes only after the new one has been
                // launched.
                SPUtils.remove("version");
                Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                intent.putExtra("key",true);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
                runDelayed(SetActivity.this::logout, 500);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showResetDialog() {
        // The tip's second label sits at position 1 and is the reset choice. Position 0 does
        // nothing.
        Utils.showTip(SetActivity.this, getString(R.string.您是否要对应用进行重置),getString(R.string.取消), getString(R.string.重置), new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                if(position == 1){
                    // finish() inside logout only schedules closing the activity. The deletions
                    // and restartApp that follow still run in this callback.
                    logout();
                    SPUtils.remove("version");
                    FileUtil.delAllFile(CommonConfig.getRootPath());
                    FileUtil.delAllFile(CACHE_PATH);
                    FileUtil.delAllFile(DATABASES_PATH);
                    FileUtil.delAllFile(SHARED_PREFS_PATH);
                    BaseApplication.getInstance().restartApp();
                }
            }
        });
    }

    private void openLanguageSettings() {
        Intent openLanguageSet = new Intent(SetActivity.this, SetLanguageActivity.class);
        startActivity(openLanguageSet);
    }

    private void openUnregister() {
        UnregisterActivity.start4(SetActivity.this);
    }

    @Override
    protected void initView() {
        初始化标题栏( getBinding().titleBar.toolbar);
        getBinding().titleBar.tvTitle.setText(R.string.设置);
        // "zh-CN" is also the default when nothing is stored, and it maps to the first label. "zh"
        // maps to the second label, and any other value, including "en", maps to the third.
        String language = (String) SPUtils.get("language","zh-CN");
        if(language.equals("zh-CN")){
            getBinding().tvLanguage.setText(getString(R.string.跟随系统));
        }else if(language.equals("zh")){
            getBinding().tvLanguage.setText(getString(R.string.中文));
        }else {
            getBinding().tvLanguage.setText(getString(R.string.英语));
        }

        // equals is called on the literal, so a null sBaseUrl simply hides the language row
        // instead of throwing.
        if("google".equals(com.dalvilia.inppt.AppConfig2.sBaseUrl)){
            getBinding().languageLayout.setVisibility(View.VISIBLE);
        }else {
            getBinding().languageLayout.setVisibility(View.GONE);
        }
        bindClicks();
    }

    /**
     * Both events use the "refresh" tag. "userinfo" is posted before finish and "logout" after it,
     * and the server request is sent last.
     */
    public void logout() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UserManager.getInstance().logout();
        VipManager.getInstance(this).refreshVipInfo("logout", null);
        EventPayload payload = new EventPayload("userinfo");
        RxBus.get().post("refresh", payload);
        SetActivity.this.finish();
        payload = new EventPayload("logout");
        RxBus.get().post("refresh", payload);
        requestLogout();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared after dismissing, so a repeated teardown does not touch the
        // dialog again.
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, not once in initView, so coming back from login or
        // unregister updates the rows.
        if(UserManager.getInstance().isLoggedIn()){ // 判断用户是否已经登录
            getBinding().unregisterLayout.setVisibility(View.VISIBLE);
            getBinding().logoutLayout.setVisibility(View.VISIBLE);
        }else {
            getBinding().unregisterLayout.setVisibility(View.GONE);
            getBinding().logoutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The request has code "1158" and an empty body. Only the success text is logged, and no
     * failure handler is overridden here.
     */
    public void requestLogout(){
        NetRequestUtil.httpRequest(this, "1158", "", new BizCallBackListener() {

            @Override
            public void onSuccess(String result) {
                Logger.log(result);
            }
        });
    }
}
