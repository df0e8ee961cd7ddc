/*
 * Account-deletion screen: a WebView shows an unregister page, and a button asks for confirmation
 * before sending the deletion request. The network callbacks touch no views. They post
 * WHAT_SUCCESS or WHAT_FAILED to a Handler, whose callback either re-enables the button and shows
 * an error, or toasts success and runs clearAccountData. clearAccountData wipes the same storage
 * folders as SetActivity's reset, blanks the UserManager fields, posts "userinfo" and "logout"
 * refresh events, finishes the screen and notifies the server. The WebView is paused, resumed and
 * destroyed along with the activity.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import databinding.UnregisterBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.CommonSetting;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;

import logging.Logger;

public class UnregisterActivity extends BaseVBActivity<UnregisterBinding> {
    private static final int WHAT_SUCCESS = 1;
    private static final int WHAT_FAILED = 2;


    /**
     * Built without an explicit Looper, so the Handler binds to the thread that creates the
     * activity and its callback runs there. Returning false also lets the Handler's own
     * handleMessage run, and a what value other than these two is ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case WHAT_FAILED:
                    getBinding().btnUnregister.setClickable(true);
                    String msg = getString(R.string.认证出错_请退出后重新登录);
                    AiuiDialogs.showTipDialog(UnregisterActivity.this, null, msg, null, null, null);
                    break;

                case WHAT_SUCCESS:
                    String s = getString(R.string.注销成功);
                    Toast.makeText(UnregisterActivity.this, s, Toast.LENGTH_LONG).show();
                    clearAccountData();
                    break;
            }
            return false;
        }
    });

    /**
     * A failure to start the screen is caught and printed, so the caller carries on unaffected.
     */
    static public void start4(Activity context) {
        try {
            context.startActivity(new Intent(context, UnregisterActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestUnregister() {
        HashMap<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("authtype", UserManager.getInstance().authType);
        parmsMap.put("authname", UserManager.getInstance().authName);
        parmsMap.put("authpassword", UserManager.getInstance().authPassword);
        parmsMap.put("authunionid", UserManager.getInstance().authUnionId);
        String requestText = new Gson().toJson(parmsMap);

        // Results go through the Handler instead of updating views directly in these callbacks,
        // which keeps all view work on the Handler's thread.
        NetRequestUtil.httpRequest(UnregisterActivity.this, "1037", requestText, new BizCallBackListener() {
            @Override
            public void onFailed(String info) {
                Message message = handler.obtainMessage(WHAT_FAILED);
                message.obj = info;
                message.sendToTarget();
            }

            @Override
            public void onSuccess(String result) {
                handler.sendEmptyMessage(WHAT_SUCCESS);
            }
        });

    }

    private void bindClicks() {
        // Back first steps through the WebView's own history and closes the screen only when there
        // is nothing left to go back to.
        getBinding().titleBar.ivBack.setOnClickListener(t -> {
            if (getBinding().webView.canGoBack()) {
                getBinding().webView.goBack();
            } else {
                finish();
            }
        });

        getBinding().btnUnregister.setOnClickListener(t -> confirmUnregister());
    }

    private void confirmUnregister() {
        // The button is disabled while the dialog is open, which blocks a second tap. The listener
        // below re-enables it whichever choice is made, and a failure reply re-enables it again.
        getBinding().btnUnregister.setClickable(false);

        Utils.showTip(UnregisterActivity.this, getString(R.string.是否要注销您的账号),
                getString(R.string.取消), getString(R.string.注销), new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Position 1 is the second label, the unregister choice. Only that
                        // position sends the request.
                        if (position == 1) {
                            requestUnregister();
                        }
                        getBinding().btnUnregister.setClickable(true);
                    }
                });
    }

    public void clearAccountData() {
        // Steps run in this order. First the social-login authorization is revoked and the app
        // folders are deleted. Then the UserManager fields are reset (strings to empty, gender to
        // 2, vipLevel to 0, favorites to a new empty list) and the CommonSetting VIP status is set
        // to "-1" with an empty end time. UserManager.logout comes last.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);

        FileUtil.delAllFile(CommonConfig.getRootPath());

        FileUtil.delAllFile(SetActivity.CACHE_PATH);
        FileUtil.delAllFile(SetActivity.DATABASES_PATH);
        FileUtil.delAllFile(SetActivity.SHARED_PREFS_PATH);

        UserManager.getInstance().userId = "";
        UserManager.getInstance().token = "";
        UserManager.getInstance().gender = 2;
        UserManager.getInstance().nickName = "";

        UserManager.getInstance().avatarUrl = "";
        UserManager.getInstance().phone = "";
        UserManager.getInstance().email = "";
        UserManager.getInstance().vipLevel = 0;
        UserManager.getInstance().authName = "";
        UserManager.getInstance().authPassword = "";
        UserManager.getInstance().openId = "";
        UserManager.getInstance().accessToken = "";
        UserManager.getInstance().refreshToken = "";
        UserManager.getInstance().signature = "";
        UserManager.getInstance().authPassword = "";
        UserManager.getInstance().authUnionId = "";
        UserManager.getInstance().sessionId = "";
        UserManager.getInstance().deviceId = "";
        UserManager.getInstance().favorites = new ArrayList<>();
        UserManager.getInstance().signature = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        UserManager.getInstance().logout();

        EventPayload payload = new EventPayload("userinfo");
        RxBus.get().post("refresh", payload);

        // As in SetActivity.logout, finish is requested between the two RxBus posts. Execution
        // continues, so the second event and the server notice still go out.
        UnregisterActivity.this.finish();
        payload = new EventPayload("logout");
        RxBus.get().post("refresh", payload);

        // This is the same request as SetActivity.requestLogout, sent with an empty body, and only
        // a success reply is logged.
        NetRequestUtil.httpRequest(this, "1158", "", new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                Logger.log(result);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        初始化标题栏(getBinding().titleBar.toolbar);
        getBinding().titleBar.tvTitle.setText(R.string.注销账号);
        // The page loads with no leftover cache, form data, history or web storage.
        // WebStorage.deleteAllData clears storage for the app's WebViews, not only this one.
        getBinding().webView.clearCache(true);
        getBinding().webView.clearFormData();
        getBinding().webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().progressBar.setBarWidth(Utils.dip2px(this, 1.5f));
        getBinding().webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        getBinding().webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The loading view is hidden only at exactly 100 percent. Any lower progress shows
                // it again, so a new navigation brings it back.
                if (100 == i) {
                    getBinding().loadingView.setVisibility(View.GONE);
                } else {
                    if (getBinding().loadingView.getVisibility() != View.VISIBLE) {
                        getBinding().loadingView.setVisibility(View.VISIBLE);
                    }
                }
            }

        });

        getBinding().webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String str) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Every navigation is intercepted. URLs starting with "http" (including https)
                // load in this WebView, and any other scheme is dropped, because true is returned
                // either way.
                if (str.startsWith("http")) {
                    webView.loadUrl(str);
                }
                return true;
            }
        });
        getBinding().webView.loadUrl("https://www.voiceapp.example/newapp/unregister.html");
        bindClicks();
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before the activity's own teardown runs.
        getBinding().webView.stopLoading();
        getBinding().webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused along with the screen, and onResume below resumes it.
        getBinding().webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().webView.onResume();
    }
}
