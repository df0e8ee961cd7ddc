package com.dalvilia.inppt.network.bean.mine;

/** The customer-service QR of 1164; expire_time comes in seconds from now and is made an instant by initExpireTime. */
public class WxQrCodeBean {
    private String qr_code;
    private long expire_time;

    public String getQr_code() {
        return qr_code;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void initExpireTime() {
        expire_time = System.currentTimeMillis() + expire_time * 1000;
    }
}
