package com.dalvilia.inppt.network.bean;

import com.dalvilia.inppt.network.bean.ppt.IllegalBean;

/** Reply of the tools API: {"code":200, "message":..., "data":{"illegalTexts":[...]}}. */
public class ChatInfo {
    public int code;
    public String message;
    public IllegalBean data;
}
