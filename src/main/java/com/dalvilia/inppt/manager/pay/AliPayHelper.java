/*
 * One shared helper remembers the screen from the latest getInstance or payVip call. payVip asks
 * the server for an Alipay order string, runs the blocking PayTask.payV2 on the TaskExecutor pool,
 * and returns to the UI thread for onResult. A paid result goes through PayManager.onPaySuccess,
 * the same ending as WeChat Pay, and each outcome records an analytics event and drops the
 * remembered screen.
 */
package com.dalvilia.inppt.manager.pay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.manager.mine.TaskExecutor;
import com.dalvilia.inppt.network.bean.mine.WXPayData;
import com.dalvilia.inppt.network.pay.BizAliPayOrderRequest;
import com.dalvilia.inppt.utils.UmengUtil;

import java.util.Map;

/**
 * Alipay: opens the order on the server (10402 ALI_APP), hands its order string to Alipay's
 * PayTask, and acts on resultStatus: "9000" paid (PayManager.onPaySuccess), "6001" cancelled,
 * anything else failed.
 */
public class AliPayHelper {
    private static AliPayHelper instance;
    private Activity activity;

    public static synchronized AliPayHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new AliPayHelper();
        }
        instance.activity = activity;
        return instance;
    }

    public void payVip(String productName, String type, double fee, double originPrice, int quantity,
                       String couponId, String productId, Activity activity) {
        this.activity = activity;
        // A coupon id of "0" means no coupon and is sent as an empty string; any other value, null
        // included, passes unchanged.
        String coupon = "0".equals(couponId) ? "" : couponId;
        new BizAliPayOrderRequest(activity).payVipV2(new BizAliPayOrderRequest.BizAliPayOrderListener() {
            @Override
            public void onSuccess(String orderInfo) {
                TaskExecutor.getInstance().execute(() -> {
                    // true lets Alipay show its loading view; only the resultStatus entry of the
                    // returned map is read.
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    activity.runOnUiThread(() -> onResult(activity, result.get("resultStatus")));
                });
            }

            @Override
            public void onSuccess(WXPayData data) {
            }

            @Override
            public void onFailed(String descinfo) {
                activity.runOnUiThread(() -> Toast.makeText(activity, descinfo, Toast.LENGTH_SHORT).show());
                // The remembered screen is dropped on failure, just as onResult drops it after a
                // payment attempt.
                AliPayHelper.this.activity = null;
            }
        }, coupon, productId, fee, productName);
    }

    private void onResult(Activity activity, String status) {
        if ("9000".equals(status)) {
            UmengUtil.useEventPay("", "支付宝支付成功");
            PayManager.getInstance(activity).onPaySuccess();
        } else if ("6001".equals(status)) {
            UmengUtil.useEventPay("", "支付宝支付取消");
            Toast.makeText(activity, R.string.支付取消, Toast.LENGTH_SHORT).show();
        } else {
            UmengUtil.useEventPay("", "支付宝支付失败");
            Toast.makeText(activity, R.string.支付失败, Toast.LENGTH_SHORT).show();
        }
        this.activity = null;
    }
}
