package com.dalvilia.inppt.network.bean.ppt;

import java.io.Serializable;

/**
 * A field of a scene form: type 1 = a table of choices (infos), else a text input with its hint,
 * height, length limit and number rule; key is the request parameter it fills and promptIndex its
 * place in the prompt.
 */
public class CreaterInfo implements Serializable {
    public String title;
    public String key;
    public String hintStr;
    public int type;
    public int promptIndex;
    public boolean isShowStar;
    public boolean isLimitNumber;
    public int limit;
    public boolean isNumber;
    public int inputHeight;
    public String[] infos;
    private String inputStr;

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }
}
