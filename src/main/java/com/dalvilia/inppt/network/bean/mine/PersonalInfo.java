package com.dalvilia.inppt.network.bean.mine;

/** One entry of the clipboard history. */
public class PersonalInfo {
    public String time;
    public String content;
    public String timestamp;
}
