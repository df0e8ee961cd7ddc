/*
 * Binds a phone number to the current user through an SMS code. requestSmsCode checks the typed
 * number and sendSmsRequest asks for a code. Its success callback stores the returned code and the
 * number it was sent to, then the handler starts a 60-second countdown on the get-code button.
 * submitBind accepts the entered code only if it matches the stored code and the number is
 * unchanged. updateUserInfo then saves the number locally, sends it to the server, and restores
 * the old number if that fails. Skip, title-bar back and system back all refresh VIP info before
 * the screen closes.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.binding.ActivityBindMobileBinding;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.pay.VipManager;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.mine.BizSMSRequest;
import com.dalvilia.inppt.network.mine.BizUpdateUserInfoRequest;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;

public class BindMobileActivity extends BaseVBActivity<ActivityBindMobileBinding> {
    private static final int MSG_CODE_SENT = 0;
    private static final int MSG_SHOW_ERROR = 1;
    private static final int MSG_FINISH = 3;
    private static final int MSG_ERROR_FINISH = 4;
    /**
     * countdownRemaining starts from this value; the countdown's own reset uses a literal 60.
     */
    private final int countdownTotal = 60;
    private int countdownRemaining;
    String status, bindType;
    String mobile, serverCode, inputCode;
    String codeMobile;
    /**
     * Network callbacks report here by message. Once the activity is finishing, messages are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_CODE_SENT: {
                    ToastUtils.show(BindMobileActivity.this, getString(R.string.验证码已发送));
                    startCountdown();

                    break;
                }
                case MSG_SHOW_ERROR: {
                    String res = (String) msg.obj;
                    ToastUtils.show(BindMobileActivity.this, res);
                    break;
                }
                case MSG_FINISH: {
                    finish();
                    break;
                }
                case MSG_ERROR_FINISH: {
                    String res = (String) msg.obj;
                    ToastUtils.show(BindMobileActivity.this, res);
                    finish();
                    break;
                }
            }

        }
    };
    /**
     * Each tick decrements first, then shows the value. Starting from 60 the label reads 60, 59 …
     * 0 one second apart. The next tick reaches -1, restores the plain label, resets the count to
     * 60 and re-enables the button.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownRemaining--;
            if (countdownRemaining >= 0) {
                getBinding().getCodeTv.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdownRemaining) + "s)");
                getBinding().getCodeTv.setTextColor(getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            } else {
                getBinding().getCodeTv.setText(getString(R.string.获取验证码));
                countdownRemaining = 60;
                getBinding().getCodeTv.setClickable(true);
                getBinding().getCodeTv.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    private void requestSmsCode() {
        mobile = getBinding().mobileEt.getText().toString();
        // The empty check runs before the format check, so each problem gets its own toast.
        if (StringUtil.isEmpty(mobile)) {
            ToastUtils.show(BindMobileActivity.this, getString(R.string.请输入手机号));
            return;
        }
        if (!TextValidator.isPhoneNumber(mobile)) {
            ToastUtils.show(BindMobileActivity.this, getString(R.string.手机号格式不正确));
            return;
        } else {
            // The button is disabled before the request so repeated taps cannot send several
            // codes. It is enabled again on failure or when the countdown ends.
            getBinding().getCodeTv.setClickable(false);
            sendSmsRequest();
        }
    }

    private void bindClickListeners() {
        getBinding().skipTv.setOnClickListener(v -> cancelBind());
        getBinding().titleBar.backIv.setOnClickListener(v -> cancelBind());
        getBinding().getCodeTv.setOnClickListener(v -> requestSmsCode());
        getBinding().confirmBtn.setOnClickListener(v -> submitBind());
    }

    private void cancelBind() {
        VipManager.getInstance(BindMobileActivity.this).refreshVipInfo("",null);
        finish();
    }

    private void submitBind() {
        mobile = getBinding().mobileEt.getText().toString();
        inputCode = getBinding().codeEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(BindMobileActivity.this, getString(R.string.请输入手机号));
            return;
        }
        if (!TextValidator.isPhoneNumber(mobile)) {
            ToastUtils.show(BindMobileActivity.this, getString(R.string.手机号格式不正确));
            return;
        }
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtils.show(BindMobileActivity.this, getString(R.string.请输入验证码));
            return;
        }
        // The code must equal the last one returned and the number must equal the one it was sent
        // to. Changing the number after sending is rejected. With no code sent yet, serverCode is
        // null and equals returns false, so the check fails.
        if (!inputCode.equals(serverCode) || !mobile.equals(codeMobile)) {
            ToastUtils.show(BindMobileActivity.this, getString(R.string.验证码不正确));
            return;
        }
        updateUserInfo();
    }

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.titleLayout);
        setTitleText(getString(R.string.手机绑定));
        // With no status the skip link is shown. Otherwise the "isBind" flag is set and skip is
        // hidden, leaving back as the only way out.
        bindType = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        countdownRemaining = countdownTotal;
        if (StringUtil.isEmpty(status)) {
            getBinding().skipTv.setVisibility(View.VISIBLE);
        } else {
            SPUtils.put("isBind", true);
            getBinding().skipTv.setVisibility(View.GONE);
        }
        bindClickListeners();
    }

    private void startCountdown() {
        getBinding().getCodeTv.setClickable(false);
        // Shows the full count at once; the first decrement comes one second later.
        getBinding().getCodeTv.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdownRemaining) + "s)");
        getBinding().getCodeTv.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable, 1000);

    }

    private void updateUserInfo() {
        // The new number is saved locally before the server call and is rolled back and saved
        // again if the call fails.
        final String oldTelephone = UserManager.getInstance().telephone;
        UserManager.getInstance().telephone = mobile;
        UserManager.getInstance().saveUserInfo();
        // 更新服务器上的用户信息
        BizUpdateUserInfoRequest bizReq = new BizUpdateUserInfoRequest(BindMobileActivity.this);
        bizReq.start(new BizUpdateUserInfoRequest.BizUpdateUserInfoListener() {
            @Override
            public void onFailed(String jsonData) {
                UserManager.getInstance().telephone = oldTelephone;
                UserManager.getInstance().saveUserInfo();
                Message msg = new Message();
                msg.what = MSG_SHOW_ERROR;
                msg.obj = jsonData;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String jsonData) {
                // Success clears "isBind", refreshes VIP info, and posts two "refresh" events
                // before closing.
                status = "onSuccess";
                SPUtils.put("isBind", false);
                VipManager.getInstance(BindMobileActivity.this).refreshVipInfo("",null);
                RxBus.get().post("refresh", new EventPayload("login_complete"));
                RxBus.get().post("refresh", new EventPayload("login"));
                finish();
            }
        });

    }

    private void sendSmsRequest() {
        // The number is captured when the request is made, so editing the field afterwards does
        // not change which number the code belongs to.
        final String sentMobile = mobile;
        new BizSMSRequest(BindMobileActivity.this).start(new BizCallBackListener() {
            @Override
            public void onFailed(String jsonData) {
                Message msg = new Message();
                msg.obj = jsonData;
                msg.what = MSG_SHOW_ERROR;
                handler.sendMessage(msg);
                // Re-enabling is posted through the handler, so the view is changed on the
                // handler's thread.
                handler.post(() -> getBinding().getCodeTv.setClickable(true));
            }

            @Override
            public void onSuccess(String jsonData) {
                // The response text itself is kept as the expected code.
                serverCode = jsonData;
                codeMobile = sentMobile;
                handler.sendEmptyMessage(MSG_CODE_SENT);
            }
        }, mobile);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so VIP info is refreshed even though the activity
        // is already closing.
        VipManager.getInstance(BindMobileActivity.this).refreshVipInfo("",null);
    }

    @Override
    protected void onDestroy() {
        // 取消所有延迟消息，防止退出后仍回调UI
        handler.removeCallbacksAndMessages(null);
        // Pending countdown ticks and messages are removed before the superclass teardown.
        super.onDestroy();
    }
}
