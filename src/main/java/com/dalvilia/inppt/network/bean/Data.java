package com.dalvilia.inppt.network.bean;

import com.dalvilia.inppt.manager.bean.ChargeInfo;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;

import java.util.List;

/**
 * Shared reply shape of several commands: the model list (1169, "items"), the charge list (1041,
 * "product") and the tools API's link extraction (1100, {"code", "data":{"content"}}).
 */
public class Data {
    public int code;
    public String message;
    public List<PPTModelInfo> items;
    public List<ChargeInfo> product;
    public Content data;

    public static class Content {
        public String content;
    }
}
