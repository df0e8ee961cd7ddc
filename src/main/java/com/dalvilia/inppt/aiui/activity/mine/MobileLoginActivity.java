/*
 * Runs a login screen where the user signs in with a phone number and SMS code, or through WeChat,
 * QQ (via the Umeng SDK) or a Xiaomi account. Clicks wired in bindClickListeners lead to input
 * checks and then to LoginManager. LoginManager reports back through onSuccess/onFailed, which
 * post messages to threadRx so that callBackRx can close the dialog, finish the screen or show a
 * toast. The SMS path saves the returned code and its phone number for submitLogin to compare, and
 * runs a 60-second countdown on the code button through mCountdown. initView must run before any
 * click, because it sets the countdown start value, umShareApi and the listeners.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import binding.MobileLoginBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.BaseDialog;
import com.dalvilia.inppt.manager.mine.LoginManager;
import com.dalvilia.inppt.network.bean.ParamsInfos;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.mine.BizSMSRequest;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.Map;

/**
 * 手机验证码登录页面，同时支持微信、QQ、小米账号登录
 */
public class MobileLoginActivity extends BaseVBActivity<MobileLoginBinding> implements LoginManager.LoginCallback , OnLoginProcessListener {
    // 隐私协议勾选状态（默认未勾选，需用户手动确认）
    boolean agreementChecked = false;
    // 最大倒计时时长（秒）
    private final int maxCountdownSeconds = 60;
    // 登录成功消息标识
    public final int msgSmsRequest = 0;
    // 短信请求失败标识
    public final int msgSmsError = 3;
    // 登录失败消息标识
    public final int msgCompleteTime = 1;
    // 验证码已发送、开始倒计时的消息标识
    public final int msgStartCountdownTime = 2;
    // 双击退出最大间隔时间（毫秒），同时作为手机号登录的消息标识
    public final int maxClickDelay = 2000;
    String privacyPolicyTag, qqLoginTag, userTermsTag;
    // 主线程Handler，用于消息传递
    private final Handler threadRx;
    /**
     * Set only in finishLoginProcess, from the account the Xiaomi SDK returns, before its fields
     * are copied into login parameters.
     */
    MiAccountInfo miAccountInfo;
    // 输入的手机号
    String mobileText;
    // 服务器验证码
    String serverSmsSign;
    // 验证码对应的手机号
    String smsPhone;
    // 实际输入的验证码
    String smsCode;
    // 当前倒计时秒数
    private int countdownSeconds;
    // 记录上次返回键点击时间
    private long lastBackPressTime = 0;
    /**
     * Read from the "key" intent extra in initView and passed on under the same key by
     * openPasswordLogin; when true, back needs two presses and then closes every activity.
     */
    private boolean isDoubleClickExit = false;
    // UMeng分享API实例
    UMShareAPI umShareApi;

    /**
     * 构造函数，创建消息Handler
     */
    public MobileLoginActivity() {
        // callBackRx is a field initializer, so it is already assigned when this constructor body
        // runs; the Handler binds to the looper of the constructing thread, the main thread, which
        // lets background callbacks touch views through it.
        threadRx = new Handler(callBackRx);
    }

    /**
     * 主线程消息回调，处理后台线程的消息
     */
    private final Handler.Callback callBackRx = new Handler.Callback() {
        /**
         * 当收到消息时的回调方法
         * @param message 接收到的消息对象
         * @return 是否处理了该消息
         */
        @Override
        public boolean handleMessage(Message message) {
            // Every UI result of login and SMS requests funnels through here, so views and dialogs
            // are only touched on the handler's thread.
            switch (message.what) {
                // A what of 0 is the success signal sent by onSuccess; it saves the current
                // version code, then closes the loading dialog and the screen.
                case msgSmsRequest: {
                    // 登录成功
                    SPUtils.put("version", Utils.getVersionCode());
                    dismissLoadingDialog();
                    finish();
                    break;
                }
                // Login failure dismisses the loading dialog opened by submitLogin before showing
                // the server text, whereas an SMS failure (msgSmsError) only shows a toast and
                // leaves the countdown running.
                case msgCompleteTime: {
                    // 登录失败
                    String str = (String) message.obj;
                    dismissLoadingDialog();
                    showToast(str);
                    break;
                }
                case msgSmsError: {
                    String str = (String) message.obj;
                    showToast(str);
                    break;
                }
                case msgStartCountdownTime: {
                    // 短信请求已发出
                    showToast("验证码已发送!");
                    startCountdown();
                    break;
                }
                // A message whose what equals maxClickDelay (2000) starts a phone login with the
                // stored mobileText, without input checks or a loading dialog.
                case maxClickDelay:
                    startPhoneLogin();
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    };

    private Runnable mCountdown = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // Worked trace: startCountdown shows "(60s)", then each tick decrements and shows 59,
            // 58 … 0; the tick after 0 makes it -1, which takes the else branch.
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                getBinding().getCodeButton.setText(
                        getString(R.string.获取验证码)
                                + "("
                                + String.valueOf(countdownSeconds) + "s)"
                );
                getBinding().getCodeButton.setTextColor(getResources().getColor(R.color.third_color));
                // Re-posts itself every second until the count goes negative; onDestroy removes
                // any pending tick.
                threadRx.postDelayed(this, 1000); //通过Handler在执行任务
            } else {
                getBinding().getCodeButton.setText(R.string.获取验证码);
                // Restores the start value so the next request counts from 60 again, and the
                // button becomes clickable only at this point.
                countdownSeconds = maxCountdownSeconds;
                getBinding().getCodeButton.setClickable(true);
                getBinding().getCodeButton.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };


    /**
     * 显示用户服务条款页面
     */
    private void showUserTerms() {
        HelpActivity.startWithTitle(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }

    /**
     * 发送短信验证码，并立即开始倒计时
     */
    private void sendVerificationCode() {
        // The countdown message is queued before the request is sent, so the button locks as soon
        // as it is tapped, whatever the request later returns.
        threadRx.sendEmptyMessage(msgStartCountdownTime);
        // Captures the number at request time, because mobileText is reassigned by later clicks;
        // the returned code stays tied to the number it was sent to.
        final String requestPhone = mobileText;
        new BizSMSRequest(this).start(new BizCallBackListener() {

            @Override
            public void onFailed(String text) {
                Message message = new Message();
                message.obj = text;
                message.what = msgSmsError;
                threadRx.sendMessage(message);
            }

            @Override
            public void onSuccess(String authcode) {
                // These two fields form the pair that submitLogin checks the typed code and phone
                // against.
                serverSmsSign = authcode;
                smsPhone = requestPhone;
            }
        }, mobileText);
    }

    /**
     * 跳转到密码登录页面
     */
    private void openPasswordLogin() {
        Intent intent = new Intent(MobileLoginActivity.this, LoginActivity.class);
        // Passes on the same double-back-exit flag this screen received.
        intent.putExtra("key", isDoubleClickExit);
        startActivity(intent);
        finish();
    }

    /**
     * 启动短信验证码倒计时
     */
    private void startCountdown() {
        // Disables the button for the whole countdown, so repeated taps cannot send more SMS
        // requests until mCountdown resets it.
        getBinding().getCodeButton.setClickable(false);
        getBinding().getCodeButton.setText(getString(R.string.获取验证码)
                + "("
                + String.valueOf(countdownSeconds) + "s)");
        getBinding().getCodeButton.setTextColor(getResources().getColor(R.color.third_color));
        // The first tick runs one second after the initial "(60s)" label is drawn.
        threadRx.postDelayed(mCountdown, 1000);//设置倒计时并发送消息
    }

    /**
     * 使用当前手机号发起登录
     */
    private void startPhoneLogin() {
        LoginManager.getInstance(this).loginByPhone(mobileText, this);
    }

    /**
     * 微信登录入口（处理隐私协议勾选逻辑）
     */
    private void loginWithWeChat() {
        // Only the dialog's confirm callback ticks the box and continues the login; without
        // confirmation nothing else happens.
        if (!agreementChecked) {//首次使用需要勾选隐私协议
            AiuiDialogs.showPrivacyConsentDialog(this, new BaseDialog.ConfirmListener2() {
                @Override
                public void onConfirm(BaseDialog dialog, View view) {
                    agreementChecked = true;
                    getBinding().agreementIcon.setImageResource(R.mipmap.icon_login_choice);
                    umShareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    // Tells RxBus subscribers of the "refresh" tag that a login has started; the
                    // Xiaomi path posts no such event.
                    RxBus.get().post("refresh", new EventPayload("logining"));
                }
            });
        } else {
            umShareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            RxBus.get().post("refresh", new EventPayload("logining"));
        }

    }


    /**
     * Xiaomi login behind the same consent gate; this activity is passed as the listener, so the
     * result arrives in finishLoginProcess.
     */
    private void loginWithXiaomi() {
        if (!agreementChecked) {
            AiuiDialogs.showPrivacyConsentDialog(this, new BaseDialog.ConfirmListener2() {
                @Override
                public void onConfirm(BaseDialog dialog, View view) {
                    agreementChecked = true;
                    getBinding().agreementIcon.setImageResource(R.mipmap.icon_login_choice);
                    MiCommplatform.getInstance().miLogin(MobileLoginActivity.this, MobileLoginActivity.this, 0, "mi_sdk", null);
                }
            });
        } else {
            MiCommplatform.getInstance().miLogin(MobileLoginActivity.this, MobileLoginActivity.this, 0, "mi_sdk", null);
        }

    }

    /**
     * QQ登录入口（处理隐私协议勾选逻辑）
     */
    private void loginWithQq() {
        if (!agreementChecked) {//首次使用需要勾选隐私协议
            AiuiDialogs.showPrivacyConsentDialog(this, new BaseDialog.ConfirmListener2() {
                @Override
                public void onConfirm(BaseDialog dialog, View view) {
                    agreementChecked = true;
                    getBinding().agreementIcon.setImageResource(R.mipmap.icon_login_choice);
                    umShareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                    RxBus.get().post("refresh", new EventPayload("logining"));
                }
            });
        } else {
            umShareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);
            RxBus.get().post("refresh", new EventPayload("logining"));
        }

    }

    /**
     * 显示隐私政策页面
     */
    private void showPrivacyPolicy() {
        HelpActivity.startWithTitle(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPrivacyUrl());
    }

    /**
     * WeChat, QQ and Xiaomi all end here; LoginManager reports back through this activity's
     * onSuccess/onFailed.
     */
    private void submitThirdPartyLogin(ParamsInfos paramInfo) {
        LoginManager.getInstance(this).login(paramInfo, this);
    }


    /**
     * Checks run in order: empty phone, phone format, empty code, consent, code match; the first
     * that fails shows its toast and stops.
     */
    private void submitLogin() {
        smsCode = getBinding().smsCodeInput.getText().toString();
        mobileText = getBinding().phoneInput.getText().toString();
        if (TextUtils.isEmpty(mobileText)) {
            ToastUtils.show(MobileLoginActivity.this, getString(R.string.请输入手机号));
            return;
        }
        if (!TextValidator.isValidPhone(mobileText)) {
            ToastUtils.show(MobileLoginActivity.this, getString(R.string.手机号格式不正确));
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(MobileLoginActivity.this, getString(R.string.请输入验证码));
            return;
        }
        if (!agreementChecked) {
            AiuiDialogs.showPrivacyConsentDialog(this, new BaseDialog.ConfirmListener2() {
                @Override
                public void onConfirm(BaseDialog dialog, View view) {
                    agreementChecked = true;
                    getBinding().agreementIcon.setImageResource(R.mipmap.icon_login_choice);

                }
            });
            // Confirming consent here only ticks the box; the user has to tap login again to
            // continue.
            return;
        }

        // 该手机号无需校验验证码
        if (!mobileText.equals(TextValidator.getLastPhone()) && (!mobileText.equals(smsPhone) || !smsCode.equals(serverSmsSign))) {
            ToastUtils.show(MobileLoginActivity.this, getString(R.string.验证码不正确));
            return;
        }
        // Reached when the phone equals TextValidator.getLastPhone(), or when it equals smsPhone
        // and the typed code equals serverSmsSign. For example, after a code is requested for
        // phone A and the server returns a code, typing that code with phone A passes, while
        // switching to phone B fails.
        showLoadingDialog(getString(R.string.登录中_));
        LoginManager.getInstance(this).loginByPhone(mobileText, this);

    }

    /**
     * 切换隐私协议勾选状态
     */
    private void toggleAgreement() {
        // Flips the consent flag and keeps the icon in step with it; the flag gates the phone,
        // WeChat, QQ and Xiaomi logins alike.
        if (agreementChecked) {
            agreementChecked = false;
            getBinding().agreementIcon.setImageResource(R.mipmap.icon_login_unchoice);
        } else {
            agreementChecked = true;
            getBinding().agreementIcon.setImageResource(R.mipmap.icon_login_choice);
        }
    }

    /**
     * 绑定页面控件点击事件
     */
    private void bindClickListeners() {
        // 获取验证码按钮点击事件
        getBinding().getCodeButton.setOnClickListener(v -> onGetCodeClick());

        // 登录按钮点击事件
        getBinding().loginButton.setOnClickListener(v -> submitLogin());

        // 隐私协议勾选框点击事件
        getBinding().agreementIcon.setOnClickListener(v -> toggleAgreement());

        // 用户服务条款点击事件
        getBinding().userTermsText.setOnClickListener(v -> showUserTerms());

        // 隐私政策点击事件
        getBinding().privacyPolicyText.setOnClickListener(v -> showPrivacyPolicy());

        // 密码登录按钮点击事件
        getBinding().passwordLoginButton.setOnClickListener(v -> openPasswordLogin());

        // The third-party buttons go straight to their login flows; each flow runs its own consent
        // check.
        getBinding().weChatLogin.setOnClickListener(v -> loginWithWeChat());

        getBinding().qqLogin.setOnClickListener(v -> loginWithQq());

        getBinding().xiaomiLogin.setOnClickListener(v -> loginWithXiaomi());

    }

    /**
     * 获取验证码按钮点击逻辑
     */
    private void onGetCodeClick() {
        // 本地手机号格式校验
        mobileText = getBinding().phoneInput.getText().toString();
        if (StringUtil.isEmpty(mobileText)) {
            ToastUtils.show(MobileLoginActivity.this, getString(R.string.请输入手机号));
            return;
        }
        if (!TextValidator.isValidPhone(mobileText)) {
            ToastUtils.show(MobileLoginActivity.this, getString(R.string.手机号格式不正确));
            return;
        }
        // The getLastPhone number never triggers an SMS request or a countdown, which matches the
        // exemption in submitLogin.
        if (!mobileText.equals(TextValidator.getLastPhone())) {
            //请求验证码
            sendVerificationCode();
        }


    }

    @Override
    public void finishLoginProcess(int code, @Nullable MiAccountInfo miAccountInfo) {
        // Only -3007 is handled as an account result and goes on to the server login; -4002, -1001
        // and every other code end in a toast.
        switch (code) {
            case -4002:
                Toast.makeText(this, getString(R.string.参数错误), Toast.LENGTH_SHORT).show();
                break;
            case -3007:
                // 拿到小米账号信息后提交第三方登录
                this.miAccountInfo = miAccountInfo;
                ParamsInfos params = new ParamsInfos();
                params.authtype = "xiaomi";
                params.authname = this.miAccountInfo.getNickName();
                params.authpassword = this.miAccountInfo.getSessionId();
                params.authunionid = this.miAccountInfo.getUid();
                params.name = this.miAccountInfo.getNickName();
                params.sex = "m";
                params.qq = "";
                params.telephone = "";
                params.weixin = "";
                params.email = "";
                params.photo = this.miAccountInfo.getHeadImg();
                submitThirdPartyLogin(params);
                // The uid is saved right after the request is submitted, before LoginManager
                // reports success or failure.
                SPUtils.put("xiaomi_uid",this.miAccountInfo.getUid());
                break;
            case -1001:
                Toast.makeText(this, getString(R.string.点太快了_), Toast.LENGTH_SHORT).show();
                break;
            default:
                // Unlisted codes are shown with the numeric code appended to the message.
                Toast.makeText(this, getString(R.string.返回码) + code, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.titleView);

        setTitleText("登录");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to false, which gives a plain single-press back.
            isDoubleClickExit = intent.getBooleanExtra("key", false);

        }
        // 初始化倒计时按钮状态
        countdownSeconds = maxCountdownSeconds;

        // 初始化UMeng分享API
        umShareApi = UMShareAPI.get(this);

        // 统计初始化
        Utils.UMInit(this);
        // The Xiaomi login row is shown only when AppConfig2.sBaseUrl equals "xiaomi2" and hidden
        // otherwise.
        if ("xiaomi2".equals(AppConfig2.sBaseUrl)) {
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.GONE);
        }

        // The callback is created enabled, so it replaces the default back handling for this
        // screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isDoubleClickExit) {
                    long currentTime = System.currentTimeMillis();
                    // Worked trace: a press at time t saves t and shows a toast; a second press
                    // within 2000 ms closes all activities, while a press at t+2500 saves the new
                    // time and shows the toast again.
                    if (lastBackPressTime == 0 || currentTime - lastBackPressTime > maxClickDelay) {
                        lastBackPressTime = currentTime;
                        showToast("再按一次退出程序");
                    } else {
                        BaseApplication.getInstance().finishAllActivities();
                    }
                } else {
                    finish();
                }
            }
        });
        // 绑定页面控件点击事件
        bindClickListeners();
    }

    /**
     * UMeng分享授权回调监听器
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // WeChat is matched when the platform name contains "wx" and QQ when it equals "qq";
            // any other platform is ignored.
            if (platform.getName().contains("wx")) {
                // 封装第三方登录参数
                ParamsInfos params = new ParamsInfos();
                params.authtype = "weixin";
                params.authname = data.get("name");
                // For WeChat the password is the unionid with a fixed suffix, whereas QQ uses the
                // "uid" value unchanged.
                params.authpassword = data.get("unionid")+"boli";
                params.authunionid = data.get("unionid");
                params.name = data.get("name");
                // Only the value "男" maps to "m"; any other gender string becomes "f".
                params.sex = data.get("gender").equals("男") ? "m" : "f";
                params.qq = "";
                params.telephone = "";
                params.weixin = "";
                params.email = "";
                params.photo = data.get("iconurl");
                //微信登录
                submitThirdPartyLogin(params);
            } else if (platform.getName().equals("qq")) {
                ParamsInfos params = new ParamsInfos();
                params.authtype = "qq";
                params.authname = data.get("name");
                params.authpassword = data.get("uid");
                params.authunionid = data.get("unionid");
                params.name = data.get("name");
                params.sex = data.get("gender").equals("男") ? "m" : "f";
                params.qq = "";
                params.telephone = "";
                params.weixin = "";
                params.email = "";
                params.photo = data.get("iconurl");
                submitThirdPartyLogin(params);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only a "not installed" error produces a toast, naming WeChat or QQ by platform; all
            // other errors are silent.
            if (t.getMessage().contains("没有安装应用")) {
                if (platform.getName().contains("wx")) {
                    //微信未安装提示
                    ToastUtils.show(MobileLoginActivity.this, getString(R.string.请先安装微信));
                } else {
                    if (platform.getName().equals("qq")) {
                        //qq未安装提示
                        ToastUtils.show(MobileLoginActivity.this, getString(R.string.请先安装QQ));
                    }
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI so the authorization started by getPlatformInfo can
        // finish and reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 页面销毁时清空Handler消息队列，防止内存泄漏
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token clears every pending message and runnable, including a scheduled mCountdown
        // tick, so nothing touches views after destruction.
        threadRx.removeCallbacksAndMessages(null);
    }

    /**
     * 登录失败回调
     * @param text 失败提示信息
     */
    @Override
    public void onFailed(String text) {
        // Callers may be on any thread, so the text travels in a message and callBackRx handles it
        // on the handler's thread.
        Message message = new Message();
        message.what = msgCompleteTime;
        message.obj = text;
        threadRx.sendMessage(message);
    }

    /**
     * 登录成功回调
     */
    @Override
    public void onSuccess() {
        Message message = new Message();
        // 0 is msgSmsRequest, the case that saves the version and finishes the screen.
        message.what = 0;
        threadRx.sendMessage(message);
    }
}
