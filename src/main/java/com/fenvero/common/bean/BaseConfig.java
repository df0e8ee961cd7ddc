package com.fenvero.common.bean;

/** Account values that the tracker reports with every event (serialized as its app id). */
public class BaseConfig {
    private String userid;
    private String sid;
    private String adUrl;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
