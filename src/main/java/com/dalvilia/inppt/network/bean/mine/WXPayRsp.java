package com.dalvilia.inppt.network.bean.mine;

/** Reply of the pay-order commands 10401 / 10402: {code, msg, data}. */
public class WXPayRsp extends CheckRsp {
    private WXPayData data;

    public WXPayData getData() {
        return data;
    }
}
