/*
 * Startup gate for the app: on a launch where the stored "version" value differs from the current
 * version code, it asks for consent to the user agreement and privacy policy before doing anything
 * else; otherwise it starts straight away. Consent comes from the statement dialog or from
 * StatementActivity through the "refresh" bus event, and it stores the version code, marks
 * "agree_permission", initialises the SDKs and fetches the remote config. FinishCallback then
 * calls initDeviceAndProceed, which sets the device id off the main thread and schedules
 * MSG_GO_MAIN after 1500 ms. Refusal or Back reports no policy grant and reopens the statement
 * dialog. All deferred UI work goes through one Handler, so onDestroy and goToMain can cancel it.
 */
package com.dalvilia.inppt.aiui.activity;

import databinding.ActivitySplashBinding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvilia.inppt.AppConfig;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.inppt.aiui.dialog.mine.PrivacyDialog;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import com.umeng.commonsdk.UMConfigure;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import logging.Logger;

public class SplashActivity extends BaseVBActivity<ActivitySplashBinding> {

    /**
     * Preference key holding the version code the user last accepted the policies for, so a
     * changed version code asks for consent again.
     */
    public static final String VERSION_KEY = "version";
    private static final int MSG_GO_MAIN = 1;
    private static final int MSG_OPEN_HELP = 2;
    private static final int MSG_SHOW_STATEMENT = 2000;
    /**
     * Single dispatch point for deferred work: LinkSpan clicks, the statement dialog and the 1500
     * ms main-screen delay all arrive here, so removing its messages cancels every pending step.
     * Returning false lets Handler's own handleMessage run as well, and since this Handler is not
     * subclassed that does nothing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GO_MAIN:
                    goToMain();
                    break;
                case MSG_SHOW_STATEMENT:
                    showStatementDialog();
                    break;
                case MSG_OPEN_HELP:
                    // arg1 carries the LinkSpan type and obj the URL: type 1 opens the user terms,
                    // and any other value opens the privacy policy under the app name.
                    if (msg.arg1 == 1) {
                        HelpActivity.startWithTitle(SplashActivity.this, "用户服务条款", (String) msg.obj);
                    } else {
                        HelpActivity.startWithTitle(SplashActivity.this, getString(R.string.app_name) + "隐私政策", (String) msg.obj);
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        // A fresh install reads the default 0, which differs from any positive version code, so
        // the consent dialog is shown. Once consent is accepted, this version code is stored and
        // later launches go straight to setup.
        if ((int) SPUtils.get(VERSION_KEY, 0) == Utils.getVersionCode()) {
            setupViews();
            return;
        }
        showWelcomeDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued MSG_GO_MAIN or dialog message so that none is handled after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.debug("onKeyDown");
        // Back is treated as refusing the policies: the grant is withdrawn and the statement
        // dialog is shown again instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UMConfigure.submitPolicyGrantResult(this, false);
            SPUtils.put("agree_permission", false);
            handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives StatementActivity's "refresh" events on the main thread. "agree_xieyi" records
     * consent the same way as the dialog's agree button, and "refuse_xieyi" behaves like Back.
     */
    @Subscribe(
            thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD,
            tags = {
                    @Tag("refresh")
            }
    )
    public void onRefresh(EventPayload refresh) {
        String type = refresh.type;
        if (type.equals("agree_xieyi")) {
            SPUtils.put(VERSION_KEY, Utils.getVersionCode());
            setupViews();
        } else if (type.equals("refuse_xieyi")) {
            UMConfigure.submitPolicyGrantResult(this, false);
            SPUtils.put("agree_permission", false);
            handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
        }
    }

    private void goToMain() {
        // Clears pending messages first, so no other queued MSG_GO_MAIN is handled after this one
        // starts MainActivity.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void showStatementDialog() {
        Dialog dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        // The dialog is shown before setContentView so the custom layout replaces the content
        // AlertDialog builds when shown, and the findViewById calls below then find the layout's
        // views.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_statement);
        TextView titleView = dialog.findViewById(R.id.m_title_tv);
        TextView contentView = dialog.findViewById(R.id.content);
        titleView.setText("欢迎使用" + getString(R.string.app_name));
        String prompt = "感谢您的信任，这对我们而言非常重要。" +
                "为继续向您提供服务，需请您先同意《用户协议》与《隐私协议》。" +
                "若您无法认可上述政策及服务条款，很抱歉，我们将无法继续为您提供服务。";
        SpannableString span = new SpannableString(prompt);
        // Every occurrence of a document title becomes a clickable link
        for (int index = prompt.indexOf("《用户协议》", 0); index != -1; index = prompt.indexOf("《用户协议》", index + 1)) {
            // The span length 6 is the length of the title including its brackets: "《用户协议》" found
            // at index k gets the link over [k, k+6). Searching again from index+1 moves past each
            // match, so the loop ends when indexOf returns -1. Type 1 makes the link open the user
            // terms.
            span.setSpan(new LinkSpan(this, 1, Utils.getUserStatementUrl()), index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (int index = prompt.indexOf("《隐私协议》", 0); index != -1; index = prompt.indexOf("《隐私协议》", index + 1)) {
            // Type 2 makes the handler open the privacy policy title instead.
            span.setSpan(new LinkSpan(this, 2, Utils.getPrivacyUrl()), index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentView.setText(span);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.agreement).setOnClickListener(v -> {
            // Storing the version code means consent is not asked for again until the version code
            // changes.
            SPUtils.put(VERSION_KEY, Utils.getVersionCode());
            setupViews();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.disagreement).setOnClickListener(v -> {
            // Declining ends the whole process rather than finishing only this activity.
            System.exit(0);
            dialog.dismiss();
        });
    }

    private void setupViews() {
        // The flag is set and the SDKs are initialised before the config fetch, and FinishCallback
        // continues startup only when the fetch reports that it has finished.
        SPUtils.put("agree_permission", true);
        BaseApplication.getInstance().initSdks();
        runOnUiThread(() -> ConfigManager.getInstance().fetchConfig(new FinishCallback(this)));
    }

    /**
     * Link for one policy title in the statement dialog. Clicks are routed through the handler as
     * MSG_OPEN_HELP with the URL and type, rather than starting HelpActivity directly.
     */
    private class LinkSpan extends ClickableSpan {

        private String url;
        private Context context;
        int type;

        public LinkSpan(SplashActivity mainActivity, int type, String url) {
            this.context = mainActivity;
            this.url = url;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            Message message = handler.obtainMessage(MSG_OPEN_HELP);
            message.obj = url;
            message.arg1 = type;
            message.sendToTarget();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link in the theme colour and turns off the default underline.
            ds.setColor(ContextCompat.getColor(context, R.color.theme_color));
            ds.setUnderlineText(false);
        }
    }

    private void showWelcomeDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        // Touching outside the dialog does not dismiss it, so the user has to respond inside the
        // dialog.
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.show();
    }

    /**
     * Called by FinishCallback once the config fetch finishes. The device work runs on a
     * background thread, and the delayed navigation is then queued back on the UI thread.
     */
    final void initDeviceAndProceed() {
        new Thread(() -> {
            // The tracker is initialised only when no user agent is stored yet.
            if (StringUtil.isEmpty(AppConfig.getInstance().getUa())) {
                BaseApplication.getInstance().initTracker();
            }
            // Uses a logged-in user's id as the device id, and otherwise the id from
            // Utils.getDeviceId.
            BaseApplication.setDeviceId(UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().userId : Utils.getDeviceId(this));
            // MSG_GO_MAIN fires after 1500 ms unless onDestroy removes it first.
            runOnUiThread(() -> handler.sendEmptyMessageDelayed(MSG_GO_MAIN, 1500));
        }).start();
    }

}
