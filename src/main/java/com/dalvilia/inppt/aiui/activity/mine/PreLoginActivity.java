/*
 * Login entry screen that offers Weixin sign-in through the UMeng share SDK, plus links to the
 * user terms, the privacy policy and a separate login screen. Weixin sign-in depends on the
 * consent flag. When the flag is unset, a consent dialog sets it and starts authorisation; when it
 * is set, authorisation starts behind a loading dialog. A completed Weixin authorisation is mapped
 * into a ParamsInfos by authListener and handed to LoginManager, which reports back through
 * onSuccess or onFailed. Those callbacks post to the handler, which closes the screen, and RxBus
 * "refresh" events of certain types close it too.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import databinding.ActivityPreLoginBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.BaseDialog;
import com.dalvilia.inppt.manager.mine.LoginManager;
import com.dalvilia.inppt.network.bean.ParamsInfos;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.Map;

public class PreLoginActivity extends BaseVBActivity<ActivityPreLoginBinding> implements LoginManager.LoginCallback {

    UMShareAPI shareApi;
    /**
     * Consent flag mirrored by the ivAgree icon; the icon toggles it, the consent dialog sets it,
     * and Weixin login checks it to decide whether that dialog appears first.
     */
    boolean agreed = false;

    /**
     * Every message finishes the screen; only what == 1 first shows a failure toast built from the
     * text carried in obj.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String info = (String) msg.obj;
                Toast.makeText(PreLoginActivity.this, getString(R.string.登录失败_) + info, Toast.LENGTH_SHORT).show();
            }
            finish();
        }

    };

    @Override
    protected void initView() {
        // shareApi is assigned before bindClicks, so it exists by the time any click can start
        // authorisation.
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
        bindClicks();
    }

    @Override
    protected boolean shouldLockPortrait() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog shown by the consented Weixin path, which is otherwise left
        // up until the screen goes away.
        dismissLoadingDialog();
    }

    @Override
    public void onSuccess() {
        // Message 0 shows no toast, but the handler still finishes the activity; the delayed
        // finish below then also runs after 2000 ms.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
        runDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000L);
    }

    @Override
    public void onFailed(String info) {
        // what = 1 together with the error text makes the handler toast the failure before
        // finishing.
        Message message = new Message();
        message.what = 1;
        message.obj = info;
        handler.sendMessage(message);
        finish();
    }

    /**
     * Listens on the "refresh" tag on the main thread. Only "hide_logining" and "login_complete"
     * close this screen. Every other type is ignored, including the "logining" event this class
     * posts itself.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(EventPayload refresh) {
        String command = refresh.type;
        if (!"hide_logining".equals(command) && !"login_complete".equals(command)) {
            return;
        }
        finish();
    }

    private void bindClicks() {
        getBinding().ivClose.setOnClickListener(v -> finishWithRefresh());
        getBinding().btnWeixinLogin.setOnClickListener(v -> onWeixinLoginClick());
        getBinding().ivAgree.setOnClickListener(v -> toggleAgreement());
        getBinding().tvOtherLogin.setOnClickListener(v -> goToLogin());
        getBinding().tvUserTerms.setOnClickListener(v -> openUserTerms());
        getBinding().tvPrivacy.setOnClickListener(v -> openPrivacyPolicy());
    }

    private void toggleAgreement() {
        if (agreed) {
            agreed = false;
            getBinding().ivAgree.setImageResource(R.mipmap.icon_unchoose);
        } else {
            agreed = true;
            getBinding().ivAgree.setImageResource(R.mipmap.icon_choice_blue);
        }
    }

    private void onWeixinLoginClick() {
        if (!agreed) {
            // On this path, confirming the dialog records consent and starts authorisation. It
            // then posts "logining" and finishes this screen at once, so no loading dialog is
            // shown.
            AiuiDialogs.showPrivacyConsentDialog(this, new BaseDialog.ConfirmListener2() {
                @Override
                public void onConfirm(BaseDialog dialog, View v) {
                    agreed = true;
                    getBinding().ivAgree.setImageResource(R.mipmap.icon_choice_blue);
                    shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    RxBus.get().post("refresh", new EventPayload("logining"));
                    finish();
                }
            });
        } else {
            // With consent already given, authorisation starts and the loading dialog stays up
            // until onDestroy dismisses it.
            shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            showLoadingDialog(getString(R.string.登录中_));
        }
    }

    private void openPrivacyPolicy() {
        HelpActivity.startWithTitle(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPrivacyUrl());
    }

    private void finishWithRefresh() {
        // The close icon posts "userinfo" and "login" refresh events before finishing.
        // overridePendingTransition comes after finish so the exit animation applies to this
        // close.
        RxBus.get().post("refresh", new EventPayload("userinfo"));
        RxBus.get().post("refresh", new EventPayload("login"));
        finish();
        overridePendingTransition(R.anim.exportclose, 0);
    }

    private void goToLogin() {
        // Replaces this screen with LoginActivity instead of leaving it underneath.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Receives the results of shareApi.getPlatformInfo. onComplete continues the login, onError
     * and onCancel close the screen, and onStart does nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only platforms whose name contains "wx" are handled; for any other platform the
            // result is dropped and the screen stays open.
            if (platform.getName().contains("wx")) {
                ParamsInfos info = new ParamsInfos();
                info.authtype = "weixin";
                info.authname = data.get("name");
                // The password is the unionid followed by a fixed suffix, so one Weixin account
                // always yields the same value; the unionid is also stored on its own.
                info.authpassword = data.get("unionid") + "boli";
                info.authunionid = data.get("unionid");
                info.name = data.get("name");
                // A gender equal to the male label maps to "m"; any other value, an empty string
                // included, maps to "f".
                info.sex = data.get("gender").equals("男") ? "m" : "f";
                // Contact fields that Weixin does not supply are sent as empty strings.
                info.qq = "";
                info.telephone = "";
                info.weixin = "";
                info.email = "";
                info.photo = data.get("iconurl");
                submitWeixinLogin(info);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only an error whose message contains the not-installed text gets the install-Weixin
            // toast; every error then finishes the screen.
            if (t.getMessage().contains("没有安装应用")) {
                ToastUtils.show(PreLoginActivity.this, getString(R.string.请先安装微信));
            }
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            finish();
        }
    };

    /**
     * Can be launched from any Activity; an exception from startActivity is printed and swallowed,
     * so the caller keeps running.
     */
    public static void start(Activity c) {
        try {
            c.startActivity(new Intent(c, PreLoginActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openUserTerms() {
        HelpActivity.startWithTitle(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }

    private void submitWeixinLogin(ParamsInfos paramInfo) {
        // LoginManager reports back through this activity's onSuccess or onFailed.
        LoginManager.getInstance(this).login(paramInfo, this);
    }
}
