package com.dalvilia.inppt.manager.pay;

import android.content.Context;

import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.UmengUtil;

/** Notes each order the server opened (its number, fee and product) for the payment statistics. */
public class VipPayManager {
    private static final VipPayManager INSTANCE = new VipPayManager();

    public static VipPayManager getInstance() {
        return INSTANCE;
    }

    public void trackOrder(Context context, String fee, String outTradeNo, String productName) {
        SPUtils.put("last_out_trade_no", outTradeNo == null ? "" : outTradeNo);
        UmengUtil.useEventPay(fee, "下单:" + productName);
    }
}
