/*
 * Offers several ways to sign in: carrier one-click login through PhoneNumberAuthHelper, a
 * separate mobile-number screen, Weixin and QQ through UMShareAPI, and Xiaomi through
 * MiCommplatform. Every route except the mobile screen first needs agreementChecked, which is set
 * by the agreement icon or by confirming the privacy consent dialog. Third-party results are
 * turned into a ParamsInfos and passed to LoginManager.login. The one-click route instead
 * exchanges its token on the server for a phone number and then calls loginByPhone. LoginManager
 * reports back through onSuccess and onFailed, which post to the handler; success stores the
 * version code and closes the screen.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import binding.LoginBinding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.BaseDialog;
import com.dalvilia.inppt.manager.mine.TaskExecutor;
import com.dalvilia.inppt.manager.mine.LoginManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.ParamsInfos;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements LoginManager.LoginCallback to receive the outcome of server logins, and
 * OnLoginProcessListener so the Xiaomi SDK reports to finishLoginProcess.
 */
public class LoginActivity extends BaseVBActivity<LoginBinding> implements LoginManager.LoginCallback, OnLoginProcessListener {

    /**
     * Replaced in startOneClickLogin by an instance obtained with the application context;
     * onDestroy clears the listener on whichever instance is current.
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * The same listener is handed to both getInstance calls, so token results always land here.
     */
    private TokenResultListener tokenListener;
    /**
     * Created lazily on the first showProgress and reused afterwards, so repeated calls update one
     * dialog rather than stacking new ones.
     */
    private ProgressDialog progressDialog;

    /**
     * Kept from the last Xiaomi result that this class treats as a successful login.
     */
    MiAccountInfo miAccountInfo;
    /**
     * Gate for every login button: false until the user ticks the icon or confirms the consent
     * dialog.
     */
    boolean agreementChecked = false;
    /**
     * Copied from the "key" extra and passed on to MobileLoginActivity, so the double-back
     * behaviour survives switching screens.
     */
    boolean exitOnDoubleBack = false;
    /**
     * A value of 0 means no earlier back press has been recorded.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void initView() {
        // key 为 true 时，连按两次返回键退出应用
        Intent intent = getIntent();
        // Without an intent the default of false stays, so back simply finishes.
        if (intent != null) {
            exitOnDoubleBack = intent.getBooleanExtra("key", false);
        }

        // Builds the token listener and auth UI config before any button can start the one-click
        // flow.
        initOneClickLogin("YOUR_AUTH_SDK_INFO");
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
        // The Xiaomi row is shown only when AppConfig2.sBaseUrl equals "xiaomi2"; in every other
        // case it stays hidden.
        if ("xiaomi2".equals(AppConfig2.sBaseUrl)) {
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.GONE);
        }

        // 使用新的 OnBackPressedDispatcher 方式处理返回键
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (exitOnDoubleBack) {
                    // Example: a press at 10000 ms shows the toast; a press at 11500 ms (gap 1500,
                    // within 2000) closes all activities; a press at 12500 ms instead (gap 2500)
                    // restarts the window and toasts again.
                    long currentTime = System.currentTimeMillis();
                    // 判断两次按返回键的时间间隔是否小于等于2秒
                    if (lastBackPressTime == 0 || currentTime - lastBackPressTime > 2000) {
                        //第一次点击后，提示再次点击退出
                        lastBackPressTime = currentTime;
                        showToast("再按一次退出程序");
                    } else {
                        // Closes every activity the application tracks, not just this one.
                        BaseApplication.getInstance().finishAllActivities();
                    }
                } else {
                    // Without the double-back mode, back just leaves this screen.
                    finish();
                }
            }
        });

        // Listeners are bound last, after authHelper and shareApi exist, because the click
        // handlers use both.
        bindClickListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so that Weixin and QQ authorization can finish and
        // reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void showProgress(String str) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(str);
        // Being cancelable lets the user dismiss the spinner if a callback never arrives.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Detaches tokenListener so the SDK no longer calls into a destroyed activity.
        if (authHelper != null) {
            authHelper.setAuthListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess() {
        // Success is not handled inline but routed through the handler, so the UI steps run on the
        // thread that created it.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);

    }

    @Override
    public void onFailed(String warning) {
        // The warning text travels in obj and is shown as a toast by case 1 of the handler.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = warning;
        handler.sendMessage(msg);
    }

    @Override
    public void finishLoginProcess(int loginResult, @Nullable MiAccountInfo miAccountInfo) {
        switch (loginResult) {
            case -4002: {
                //参数异常
                Toast.makeText(this, getString(R.string.参数错误), Toast.LENGTH_SHORT).show();
                break;
            }
            case -1001: {
                //重复点击登录
                Toast.makeText(this, getString(R.string.点太快了_), Toast.LENGTH_SHORT).show();
                break;
            }
            case -3007: {
                // This branch is the one the code treats as a successful Xiaomi login: the session
                // id becomes authpassword and the uid becomes authunionid.
                this.miAccountInfo = miAccountInfo;
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "xiaomi";
                paramsInfos.authname = miAccountInfo.getNickName();
                paramsInfos.authpassword = miAccountInfo.getSessionId();
                paramsInfos.authunionid = miAccountInfo.getUid();
                paramsInfos.name = miAccountInfo.getNickName();
                // Xiaomi supplies no gender here, so "m" is always sent.
                paramsInfos.sex = "m"; //表示男
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = miAccountInfo.getHeadImg();
                submitThirdPartyLogin(paramsInfos);
                //登录成功
                SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                break;
            }
            default: {
                // Unhandled codes are shown appended to the label so the user sees the raw value.
                Toast.makeText(this, getString(R.string.返回码) + loginResult, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Message codes: 0 means login succeeded, 1 means failure with text in obj, and 2000 means the
     * phone number is ready. Messages arriving after finish() are dropped, and the callback always
     * returns false.
     */
    private final android.os.Handler handler = new android.os.Handler(msg -> {
        if (isFinishing()) {
            return false;
        }

        switch (msg.what) {
            case 0:
                // Stores the current version code before closing the screen.
                SPUtils.put("version", Utils.getVersionCode());
                dismissProgress();
                finish();
                break;
            case 1:
                String str = (String) msg.obj;
                dismissProgress();
                showToast(str);
                break;
            case 2000:
                // Triggered by fetchTelephone once the telephone field holds the number returned
                // by the server.
                loginWithTelephone();
                break;
        }
        return false;
    });


    /**
     * Defines the token listener first, because getInstance needs it, and only then applies the
     * SDK info and UI config.
     */
    private void initOneClickLogin(String au) {
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    String codeSuc = "600001";
                    TokenRet ret = TokenRet.fromJson(s);
                    // The "600001" code needs no action. Only "600000" carries the token that
                    // continues the login.
                    if (codeSuc.equals(ret.getCode())) {

                    } else if ("600000".equals(ret.getCode())) {
                        String token = ret.getToken();
                        finishOneClickLogin(token);
                        // Detached after the token is used, so later SDK callbacks no longer drive
                        // this flow.
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Loading and progress are hidden before the result is parsed, so they close even
                // if parsing throws.
                authHelper.hideLoginLoading();
                dismissProgress();
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    // These two codes only close the auth page, with no toast. Any other code
                    // falls through to the toast that suggests another login method.
                    if ("700000".equals(ret.getCode())) {
                        authHelper.quitLoginPage();
                    } else if ("700001".equals(ret.getCode())) {
                        authHelper.quitLoginPage();
                    } else {
                        ToastUtils.showToast(LoginActivity.this, "一键登录失败请使用其他登录方式");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on every failure path, including after a parse exception.
                authHelper.setAuthListener(null);
            }
        };

        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        //打开调试日志
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(au);
        configLoginTokenPort();
    }

    private void configLoginTokenPort() {
        AuthUIConfig authUIConfig = new AuthUIConfig.Builder()
                .setLogBtnText("\u2f00\u952e\u767b\u5f55")
                .setLogBtnTextColor(0xffffffff)
                .setLogoHidden(false)
                .setNavColor(0xff026ED2)
                .setStatusBarColor(0xff026ED2)
                .setNavText("免密登录")
                .setNavTextColor(0xffffffff)
                .setNumberColor(0xffffffff)
                .setNumberSize(28)
                .setNumberColor(0xff000000)
                .create();
        authHelper.setAuthUIConfig(authUIConfig);
    }

    /**
     * Fetches the helper again with the application context and the same listener, checks the
     * environment with service type 2, then asks for a token with a 5000 ms timeout.
     */
    private void startOneClickLogin() {
        //使用SDK前需要调用checkEnvAvailable(int serviceType)
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        authHelper.checkEnvAvailable(2);
        authHelper.keepAuthPageLandscapeFullSreen(true);
        int overtime = 5000;
        requestLoginToken(overtime);
    }

    public void requestLoginToken(int overtime) {
        authHelper.getLoginToken(this, overtime);
        // The spinner shown here is dismissed either in onTokenFailed or in finishOneClickLogin.
        showProgress(getString(R.string.正在唤起授权页));
    }
    UMShareAPI shareApi;
    /**
     * Written by the fetchTelephone callback and read by loginWithTelephone through handler
     * message 2000.
     */
    String telephone;
    /**
     * Starts the phone lookup, drops the spinner at once, and closes the auth page by going
     * through TaskExecutor and back to the UI thread, since quitLoginPage must run on the UI
     * thread.
     */
    public void finishOneClickLogin(String token) {
        //获取手机号码
        fetchTelephone(token);
        dismissProgress();
        //要在子线程中执行的异步操作
        TaskExecutor.getInstance().execute(() -> {
            LoginActivity.this.runOnUiThread(() -> {
                authHelper.quitLoginPage();
            });
        });
    }

    private void fetchTelephone(String accessToken) {
        // 构建请求参数
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        // The request body is the JSON object {"accessToken": token}, sent under business code
        // "1092".
        String params = new Gson().toJson(map);
        NetRequestUtil.httpRequest(LoginActivity.this, "1092", params, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                //请求成功，用返回的手机号登录
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // getString throws if "telephone" is absent; the catch then reports the
                    // generic one-click failure through onFailed.
                    telephone = jsonObj.getString("telephone");
                    handler.sendEmptyMessage(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                    LoginActivity.this.onFailed("一键登录失败请使用其他登录方式");
                }
            }

            @Override
            public void onFailed(String warning) {
                // Server failures go through the activity's onFailed, so the handler shows the
                // message as a toast.
                LoginActivity.this.onFailed(warning);
            }
        });
    }

    private void bindClickListeners() {
        LoginActivity activity = this;
        getBinding().btnOneClickLogin.setOnClickListener(v -> activity.handleOneClickLogin());
        getBinding().ivAgreement.setOnClickListener(v -> activity.toggleAgreement());
        getBinding().tvUserAgreement.setOnClickListener(v -> activity.openUserAgreement());
        getBinding().tvPrivacyPolicy.setOnClickListener(v -> activity.openPrivacyPolicy());
        getBinding().btnMobileLogin.setOnClickListener(v -> activity.openMobileLogin());
        getBinding().btnWeixin.setOnClickListener(v -> activity.loginWithWeixin());
        getBinding().btnQq.setOnClickListener(v -> activity.loginWithQq());
        getBinding().btnXiaomi.setOnClickListener(v -> activity.loginWithXiaomi());
    }

    /**
     * Starts at once if the agreement is already ticked. Otherwise only confirming the consent
     * dialog ticks the icon and continues; any other way of closing the dialog starts nothing.
     */
    private void handleOneClickLogin() {
        if (agreementChecked) {
            startOneClickLogin();
        } else {
            AiuiDialogs.showPrivacyConsentDialog(this, new BaseDialog.ConfirmListener2() {
                @Override
                public void onConfirm(BaseDialog dialog, View view) {
                    agreementChecked = true;
                    getBinding().ivAgreement.setImageResource(R.mipmap.icon_agreement_selected);
                    startOneClickLogin();
                }
            });
        }
    }

    /**
     * Flips the flag and keeps the icon in step with it.
     */
    private void toggleAgreement() {
        if (agreementChecked) {
            agreementChecked = false;
            getBinding().ivAgreement.setImageResource(R.mipmap.icon_agreement_unselected);
        } else {
            agreementChecked = true;
            getBinding().ivAgreement.setImageResource(R.mipmap.icon_agreement_selected);
        }
    }

    private void openUserAgreement() {
        HelpActivity.startWithTitle(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }

    private void openPrivacyPolicy() {
        HelpActivity.startWithTitle(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPrivacyUrl());
    }

    /**
     * Passes on the double-back flag and finishes, so this screen is not left underneath the
     * mobile login screen.
     */
    private void openMobileLogin() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MobileLoginActivity.class);
        intent.putExtra("key", exitOnDoubleBack);
        startActivity(intent);
        finish();
    }

    private void loginWithWeixin() {
        if (agreementChecked) {
            // Posts "logining" on the "refresh" tag after starting authorization; onRefresh here
            // reacts only to "login_complete", so this event does not close the screen.
            shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            RxBus.get().post("refresh", new EventPayload("logining"));
        } else {
            AiuiDialogs.showPrivacyConsentDialog(this, new BaseDialog.ConfirmListener2() {
                @Override
                public void onConfirm(BaseDialog dialog, View view) {
                    agreementChecked = true;
                    getBinding().ivAgreement.setImageResource(R.mipmap.icon_agreement_selected);
                    shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    RxBus.get().post("refresh", new EventPayload("logining"));
                }
            });
        }
    }

    private void loginWithQq() {
        if (agreementChecked) {
            shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
            RxBus.get().post("refresh", new EventPayload("logining"));
        } else {
            AiuiDialogs.showPrivacyConsentDialog(this, new BaseDialog.ConfirmListener2() {
                @Override
                public void onConfirm(BaseDialog dialog, View view) {
                    agreementChecked = true;
                    getBinding().ivAgreement.setImageResource(R.mipmap.icon_agreement_selected);
                    shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                    RxBus.get().post("refresh", new EventPayload("logining"));
                }
            });
        }
    }

    /**
     * The result comes back in finishLoginProcess, because this activity is passed in as the
     * listener.
     */
    private void loginWithXiaomi() {
        if (agreementChecked) {
            MiCommplatform.getInstance().miLogin(LoginActivity.this, LoginActivity.this,
                    0, "mi_sdk", null);
        } else {
            AiuiDialogs.showPrivacyConsentDialog(this, new BaseDialog.ConfirmListener2() {
                @Override
                public void onConfirm(BaseDialog dialog, View view) {
                    agreementChecked = true;
                    getBinding().ivAgreement.setImageResource(R.mipmap.icon_agreement_selected);
                    MiCommplatform.getInstance().miLogin(LoginActivity.this, LoginActivity.this,
                            0, "mi_sdk", null);
                }
            });
        }
    }

    /**
     * Turns a completed Weixin or QQ authorization into a server login; platforms matching neither
     * name check are ignored.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }


        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Weixin is matched by a name containing "wx", while QQ needs the name to equal "qq"
            // exactly.
            if (share_media.getName().contains("wx")) {
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "weixin";
                paramsInfos.authname = map.get("name");
                // The Weixin password is the unionid with "boli" appended, so unionid "abc" gives
                // "abcboli".
                paramsInfos.authpassword = map.get("unionid") + "boli";
                paramsInfos.authunionid = map.get("unionid");
                paramsInfos.name = map.get("name");
                // Only the value "男" maps to "m"; any other gender string maps to "f".
                paramsInfos.sex = map.get("gender").equals("男") ? "m" : "f";
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = map.get("iconurl");
                // Marks Weixin as installed, since authorization through it has just completed.
                SPUtils.put("isWeixinInstalled", true);
                submitThirdPartyLogin(paramsInfos);
            } else if (share_media.getName().equals("qq")) {
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "qq";
                paramsInfos.authname = map.get("name");
                // For QQ the uid becomes the password and the unionid is sent as is, with no
                // suffix.
                paramsInfos.authpassword = map.get("uid");
                paramsInfos.authunionid = map.get("unionid");
                paramsInfos.name = map.get("name");
                paramsInfos.sex = map.get("gender").equals("男") ? "m" : "f";
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = map.get("iconurl");
                submitThirdPartyLogin(paramsInfos);
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // A toast appears only when the error message contains "没有安装应用"; other errors stay
            // silent.
            if ((throwable.getMessage()).contains("没有安装应用")) {
                if (share_media.getName().contains("wx")) {
                    ToastUtils.showToast(LoginActivity.this, getString(R.string.请先安装微信));
                } else if (share_media.getName().equals("qq")) {
                    ToastUtils.showToast(LoginActivity.this, getString(R.string.请先安装QQ));
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    private void submitThirdPartyLogin(ParamsInfos mParamsInfos) {
        // LoginManager reports back through onSuccess or onFailed on this activity.
        LoginManager.getInstance(LoginActivity.this).login(mParamsInfos, LoginActivity.this);
    }

    private void loginWithTelephone() {
        // The spinner stays up until the handler's case 0 or case 1 dismisses it.
        showProgress(getString(R.string.登录中_));
        LoginManager.getInstance(LoginActivity.this).loginByPhone(telephone, LoginActivity.this);

    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(EventPayload refresh) {
        // Closes this screen when another part of the app posts "login_complete" on the "refresh"
        // tag.
        if (refresh.type.equals("login_complete")) {
            finish();
        }
    }
}
