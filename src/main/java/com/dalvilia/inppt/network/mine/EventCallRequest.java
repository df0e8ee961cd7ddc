/*
 * Plain data holder for one request: a BaseInfo block of string fields, a command name and a map
 * of parameters, all reachable through getters and setters. The fields start non-null, with an
 * empty command and an empty map, but the setters accept any value.
 */
package com.dalvilia.inppt.network.mine;

import java.util.HashMap;

public class EventCallRequest {
    /**
     * Every field is a public String that stays null until assigned.
     */
    public static class BaseInfo {
        public String lg;
        public String ap;
        public String sha1;
        public String deviceid;
        public String appid;
        public String sid;
        public String df;
        public String thirduid;
        public String adtrackerid;
        public String userid;
        public String sign;
        public String token;
        public String model;
        public String oaid;
        public String unionid;
        public String osid;
        public String pid;
        public String apiVersion;
        public String installfrom;
        public String ua;
        public String version;
    }

    private BaseInfo base = new BaseInfo();

    private String cmd = "";

    /**
     * Values are typed Object, so a parameter can be a string, a number or a nested structure.
     */
    private HashMap<String, Object> param = new HashMap<String, Object>();

    public EventCallRequest() {
    }

    public BaseInfo getBase() {
        return base;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * Returns the live map, so entries put through it change this request.
     */
    public HashMap<String, Object> getParam() {
        return param;
    }

    public void setBase(BaseInfo base) {
        this.base = base;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setParam(HashMap<String, Object> param) {
        this.param = param;
    }

}
