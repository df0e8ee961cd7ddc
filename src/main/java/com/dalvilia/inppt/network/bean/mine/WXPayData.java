package com.dalvilia.inppt.network.bean.mine;

/** data of a pay-order reply: the order number and the pay data (body = Alipay's order string). */
public class WXPayData {
    private String outtradeno;
    private PayData paydata;

    public String getOuttradeno() {
        return outtradeno;
    }

    public PayData getPaydata() {
        return paydata;
    }

    public static class PayData {
        private String body;

        public String getBody() {
            return body;
        }
    }
}
