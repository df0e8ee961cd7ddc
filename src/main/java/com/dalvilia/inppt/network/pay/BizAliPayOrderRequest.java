/*
 * Creates payment orders for VIP purchases in three ways and hands the pay string to a
 * BizAliPayOrderListener. payVip and payVipForSubscribe send the same map of price and
 * subscription fields through NetRequestUtil, under different command codes. payVip runs on a new
 * thread, while payVipForSubscribe runs on the calling thread. payVipV2 sends only a product id,
 * an optional coupon and a fixed pay code through RightsInterestsRequest. After a usable reply,
 * each path passes the order number to VipPayManager.trackOrder, with the fee as plain text.
 */
package com.dalvilia.inppt.network.pay;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.manager.pay.VipPayManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.RightsInterestsRequest;
import com.dalvilia.inppt.network.bean.mine.WXPayData;
import com.dalvilia.inppt.network.bean.mine.WXPayRsp;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.mine.BizPath;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizAliPayOrderRequest {
    Context mContext;

    public BizAliPayOrderRequest(Context context) {
        mContext = context;
    }

    public interface BizAliPayOrderListener {
        void onSuccess(String data);

        void onSuccess(WXPayData data);

        void onFailed(String descinfo);
    }

    /**
     * Returns at once, because the order is created on a new thread. Both prices go through the
     * "#.##" formatter, while trackOrder later gets fee + "" unformatted, so a fee of 10.0 is
     * tracked as "10.0".
     */
    public void payVip(BizAliPayOrderListener listener, final double fee, final double originPrice,
                       final String type, final String productName,
                       String subSubject, String isSubscribe, String subscribePrice,
                       String quantity) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", type);
                    map.put("productName", productName);
                    map.put("fee", Utils.setFormat("#.##", fee + ""));
                    map.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
                    map.put("neednotifyadd", "1");
                    map.put("subject", productName);
                    map.put("quantity", quantity);
                    map.put("isSubscribe", isSubscribe);
                    map.put("subSubject", subSubject);
                    map.put("subscribePrice", subscribePrice);
                    NetRequestUtil.httpRequest(mContext, "1144", new Gson().toJson(map), new BizCallBackListener() {

                        @Override
                        public void onSuccess(String str) {
                            try {
                                JSONObject json = new JSONObject(str);
                                // The listener gets data before out_trade_no is read. A reply
                                // without out_trade_no therefore still reaches the caller but is
                                // not tracked, while a reply without data is only logged and the
                                // listener hears nothing.
                                listener.onSuccess(json.getString("data"));
                                String outTradeNo = json.getString("out_trade_no");
                                VipPayManager.getInstance().trackOrder(BaseApplication.getInstance(), fee + "", outTradeNo, productName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String str) {
                            // The transport's failure text is passed through unchanged.
                            listener.onFailed(str);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions raised while building or sending are reported with the localized
                    // network error string.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        });
        thread.start();
    }

    /**
     * Takes the same fields as payVip, but starts no thread. The map is built and httpRequest is
     * called on the caller's thread, so any background work depends on NetRequestUtil.
     */
    public void payVipForSubscribe(final BizAliPayOrderListener listener,
                                   final double fee, double originPrice,
                                   String type, String productName,
                                   String subSubject, String isSubscribe,
                                   String subscribePrice, String quantity) {
        try {
            final String productName1 = productName;
            HashMap<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("productName", productName1);
            map.put("fee", Utils.setFormat("#.##", fee + ""));
            map.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
            map.put("neednotifyadd", "1");
            map.put("subject", productName1);
            map.put("quantity", quantity);
            map.put("isSubscribe", isSubscribe);
            map.put("subSubject", subSubject);
            map.put("subscribePrice", subscribePrice);
            NetRequestUtil.httpRequest(mContext, "1175", new Gson().toJson(map), new BizCallBackListener() {
                @Override
                public void onSuccess(String str) {
                    try {
                        JSONObject json = new JSONObject(str);
                        // The order here is the reverse of payVip: out_trade_no is read and
                        // tracked first. A reply lacking it gets no callback at all, and a reply
                        // lacking data is tracked but still gets no callback.
                        String outTradeNo = json.getString("out_trade_no");
                        VipPayManager.getInstance().trackOrder(BaseApplication.getInstance(), fee + "", outTradeNo, productName1);
                        listener.onSuccess(json.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String str) {
                    listener.onFailed(str);
                }
            });
        } catch (Exception e) {
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }

    /**
     * Requests an order for a product id rather than a price; fee and productName are used only
     * for tracking.
     */
    public void payVipV2(@NonNull BizAliPayOrderListener listener,
                         String coupoid,
                         String productId,
                         final double fee,
                         final String productName) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("paycode", "ALI_APP");
                    map.put("productid", productId);
                    // The coupon key is left out entirely when coupoid is null or empty.
                    if (!TextUtils.isEmpty(coupoid)) {
                        map.put("coupoid", coupoid);
                    }
                    // Goes through RightsInterestsRequest with BizPath.BASE instead of
                    // NetRequestUtil, and this map holds Object values.
                    RightsInterestsRequest.http(
                            mContext,
                            BizPath.BASE.getPath(),
                            "10402",
                            map,
                            new BizCallBackListener() {
                                @Override
                                public void onFailed(String errorMsg) {
                                    listener.onFailed(errorMsg);
                                }

                                @Override
                                public void onSuccess(String str) {
                                    // The null checks cover a null parse result and a reply
                                    // without data, both of which report a fixed failure message.
                                    // Otherwise the pay body goes to the listener as a string
                                    // before the order is tracked.
                                    WXPayRsp payRsp = GsonUtils.jsonToBean(str, WXPayRsp.class);
                                    if (payRsp != null && payRsp.getData() != null) {
                                        String outTradeNo = payRsp.getData().getOuttradeno();
                                        listener.onSuccess(payRsp.getData().getPaydata().getBody());
                                        VipPayManager.getInstance().trackOrder(BaseApplication.getInstance(), fee + "", outTradeNo, productName);
                                    } else {
                                        listener.onFailed("支付失败");
                                    }
                                }
                            }
                    );
                } catch (Exception e) {
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        });
        thread.start();
    }
}
