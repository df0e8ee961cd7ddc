/*
 * Creates payment orders for VIP purchases and hands the signing fields to a
 * BizWXPayOrderListener. payVip sends price fields through NetRequestUtil and unpacks the
 * individual pay parameters from the JSON reply. payVipV2 sends a product id, an optional coupon
 * and a fixed pay code through RightsInterestsRequest, then passes on the parsed WXPayData object.
 * Both run on a new thread and, after a usable reply, pass the order number to
 * VipPayManager.trackOrder.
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

import org.json.JSONObject;

public class BizWXPayOrderRequest {
    Context mContext;

    public BizWXPayOrderRequest(Context context) {
        mContext = context;
    }

    /**
     * Only the seven-argument onSuccess has a default, and its body is empty, so an implementer
     * that does not override it ignores payVip results. payVip calls that overload, and payVipV2
     * calls onSuccess(WXPayData).
     */
    public interface BizWXPayOrderListener {
        default void onSuccess(String partnerid, String prepayid, String noncestr, String stamp, String packagevalue, String out_trade_no, String sign) {
        }

        void onSuccess(String data);

        void onFailed(String err);

        void onSuccess(WXPayData data);
    }

    public void payVip(
            @NonNull BizWXPayOrderListener listener,
            final double fee,
            final double originPrice,
            final String type,
            final String productName) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", type);
                    // fee and originPrice are formatted with "#.##" for the request, while
                    // trackOrder receives fee + "" unformatted; for example, 9.9 is tracked as
                    // "9.9".
                    map.put("fee", Utils.setFormat("#.##", fee + ""));
                    map.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
                    map.put("neednotifyadd", "1");
                    map.put("productName", productName);
                    NetRequestUtil.httpRequest(mContext, "1039", new Gson().toJson(map), new BizCallBackListener() {
                        @Override
                        public void onSuccess(String str) {
                            try {
                                JSONObject json = new JSONObject(str);
                                // The reply key timestamp fills the stamp parameter, and the
                                // out_trade_no argument is always an empty string. The reply's
                                // order number is read afterwards and used only for tracking.
                                listener.onSuccess(json.getString("partnerid"),
                                        json.getString("prepayid"),
                                        json.getString("noncestr"),
                                        json.getString("timestamp"),
                                        json.getString("packagevalue"),
                                        "", json.getString("sign"));
                                String outTradeNo = json.getString("out_trade_no");
                                VipPayManager.getInstance().trackOrder(BaseApplication.getInstance(), fee + "", outTradeNo, productName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String str) {
                            listener.onFailed(str);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions while building or sending the request are reported with the
                    // localized network error string.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        });
        thread.start();
    }

    public void payVipV2(
            @NonNull BizWXPayOrderListener listener,
            String coupoid,
            String productId,
            final double fee,
            final String productName) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("paycode", "WX_APP");
                    map.put("productid", productId);
                    // coupoid is omitted when it is null or empty.
                    if (!TextUtils.isEmpty(coupoid)) {
                        map.put("coupoid", coupoid);
                    }
                    RightsInterestsRequest.http(
                            mContext,
                            BizPath.BASE.getPath(),
                            "10401",
                            map,
                            new BizCallBackListener() {
                                @Override
                                public void onFailed(String errorMsg) {
                                    listener.onFailed(errorMsg);
                                }

                                @Override
                                public void onSuccess(String str) {
                                    WXPayRsp payRsp = GsonUtils.jsonToBean(str, WXPayRsp.class);
                                    // A null parse result or missing data reports a fixed failure
                                    // message. Otherwise the whole data object goes to the
                                    // listener before the order is tracked.
                                    if (payRsp != null && payRsp.getData() != null) {
                                        String outTradeNo = payRsp.getData().getOuttradeno();
                                        listener.onSuccess(payRsp.getData());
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
