/*
 * One shared object remembers the screen from the latest getInstance or payVip call. payVip asks
 * the server for WeChat pay data, and then on the UI thread sendToWeChat checks that WeChat is
 * installed, copies the server's fields into a PayReq and sends it. onPaySuccess is also reached
 * from AliPayHelper, so both payment paths end in the same counter reset, broadcast and membership
 * read.
 */
package com.dalvilia.inppt.manager.pay;

import android.app.Activity;
import android.widget.Toast;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.mine.WXPayData;
import com.dalvilia.inppt.network.pay.BizWXPayOrderRequest;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonSetting;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: opens the order on the server (10401 WX_APP) and hands the pay data to WeChat; the
 * result comes back in WXPayEntryActivity, which calls onPaySuccess only for a paid order.
 */
public class PayManager {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static PayManager instance;
    private Activity activity;

    public static synchronized PayManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new PayManager();
        }
        instance.activity = activity;
        return instance;
    }

    public void payVip(String productName, String type, double fee, double originPrice, int quantity,
                       String couponId, String productId, Activity activity) {
        this.activity = activity;
        // A coupon id of "0" is sent as no coupon, that is, as an empty string.
        String coupon = "0".equals(couponId) ? "" : couponId;
        new BizWXPayOrderRequest(activity).payVipV2(new BizWXPayOrderRequest.BizWXPayOrderListener() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(String err) {
                activity.runOnUiThread(() -> Toast.makeText(activity, err, Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onSuccess(WXPayData data) {
                activity.runOnUiThread(() -> sendToWeChat(data));
            }
        }, coupon, productId, fee, productName);
    }

    private void sendToWeChat(WXPayData data) {
        // Uses the remembered activity, which a later getInstance or payVip call may have
        // replaced.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.请先安装微信, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each PayReq field is copied as the server sent it, because the sign value is checked
        // against these same fields.
        WXPayData.PayData p = data.getPaydata();
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = p.getPartnerid();
        req.prepayId = p.getPrepayid();
        req.nonceStr = p.getNoncestr();
        req.timeStamp = p.getTimestamp();
        req.packageValue = p.getPackagevalue();
        req.sign = p.getSign();
        // false means the request never reached WeChat, so no result will come back, and the
        // failure is shown here instead.
        if (!api.sendReq(req)) {
            Toast.makeText(activity, R.string.支付失败, Toast.LENGTH_SHORT).show();
        }
    }

    /** WeChat reported the payment done: the membership is read again from the server. */
    public void onPaySuccess() {
        // The consumption counter is set to 0 and "pay_vip_success" is posted before the read
        // starts, so screens react before the server answers.
        CommonSetting.instance().setConsumeNums(0);
        RxBus.get().post("refresh", new EventPayload("pay_vip_success"));
        VipManager.getInstance(activity).refreshVipInfo("payVip", null);
    }
}
