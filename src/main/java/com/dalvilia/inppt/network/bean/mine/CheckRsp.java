package com.dalvilia.inppt.network.bean.mine;

/** Reply of the v9.1 biz API: code "0" is success, otherwise msg says why. */
public class CheckRsp {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
