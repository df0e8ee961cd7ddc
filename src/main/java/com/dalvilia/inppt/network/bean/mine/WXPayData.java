/*
 * Holds the order number and the data a payment SDK needs. Any field the chosen channel does not
 * send stays null, so check only the fields that channel uses.
 */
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
        /**
         * The body field holds the whole order string for one channel, while partnerid through
         * sign make up the separate parameter set.
         */
        private String body;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp is a String, so pass it on as text without converting it.
         */
        private String timestamp;
        private String packagevalue;
        /**
         * The sign is computed over the other parameters, so none of them may be changed before
         * they are handed to the SDK.
         */
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackagevalue() {
            return packagevalue;
        }

        public String getSign() {
            return sign;
        }

        public String getBody() {
            return body;
        }
    }
}
