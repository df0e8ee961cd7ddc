/*
 * Shows the WeChat payment result: onCreate sets the layout, then initView binds the views,
 * creates the API and dispatches the intent, which leads to onResp. For a type 5 response the
 * errCode selects an analytics event, a success also notifies PayManager, and the activity
 * finishes. The OK button also finishes it.
 */
package com.dalvilia.inppt.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.manager.pay.PayManager;
import com.dalvilia.inppt.utils.UmengUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信客户端回调activity
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler, View.OnClickListener {
    private static final String logTag = "WXPayEntryActivity";
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    private TextView resultTitle;

    private void initView() {
        resultTitle = findViewById(R.id.wxpay_result_title);
        findViewById(R.id.wxpay_result_ok).setOnClickListener(this);
        // resultTitle is bound before handleIntent because onResp writes to it; api is created
        // only here, so onNewIntent relies on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wxpay_result_ok) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_result);

        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付回调
        if (resp.getType() == 5) {
            // The raw code shows first; for example, errCode 0 puts 0 into the result label, and
            // then the ERR_OK case replaces that with the success text.
            resultTitle.setText(String.format("微信支付结果：%s", String.valueOf(resp.errCode)));
            switch (resp.errCode) {
                // Only success notifies PayManager; every case, default included, logs a pay event
                // and calls finish, so any type 5 response closes the screen.
                case BaseResp.ErrCode.ERR_OK:
                     resultTitle.setText(String.format("支付成功"));
                     PayManager.getInstance(this).onPaySuccess();
                    UmengUtil.useEventPay("","微信支付成功");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    UmengUtil.useEventPay("","微信支付取消");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    UmengUtil.useEventPay("","微信支付失败");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    UmengUtil.useEventPay("","微信支付拒绝");
                    finish();
                    break;
                // Codes not listed above land here and are logged under the abnormal-result event.
                default:
                    UmengUtil.useEventPay("","微信支付异常");
                    finish();
                    break;
            }
        }
    }
}
