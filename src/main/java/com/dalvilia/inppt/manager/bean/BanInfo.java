package com.dalvilia.inppt.manager.bean;

public class BanInfo {
    /**
     * state		string	封禁状态
     * number		string  封禁号码
     * userid		string	用户id
     */
    public String state;
    public String number;
    public String userid;
}
