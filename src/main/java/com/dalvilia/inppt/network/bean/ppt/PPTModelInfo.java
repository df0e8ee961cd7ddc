package com.dalvilia.inppt.network.bean.ppt;

/** An AI model the outline can be written with (list 1169, or the built-in list), and whether it is chosen. */
public class PPTModelInfo {
    public String id;
    public String icon;
    public String code;
    public String name;
    public String en_name;
    public String desc;
    public String en_desc;
    public String order_num;
    public String is_default;
    private boolean isSelect;

    public PPTModelInfo() {
    }

    /** A copy, so a dialog can mark its own selection without touching the shared list. */
    public PPTModelInfo(PPTModelInfo other) {
        this.id = other.id;
        this.icon = other.icon;
        this.code = other.code;
        this.name = other.name;
        this.en_name = other.en_name;
        this.desc = other.desc;
        this.en_desc = other.en_desc;
        this.order_num = other.order_num;
        this.is_default = other.is_default;
        this.isSelect = other.isSelect;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
