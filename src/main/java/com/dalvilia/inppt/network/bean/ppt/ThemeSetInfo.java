/*
 * Holds one selectable option, built either from a PPTModelInfo or from a display text plus key,
 * with a selected flag that starts false unless the three-argument constructor sets it.
 */
package com.dalvilia.inppt.network.bean.ppt;

public class ThemeSetInfo {
    private boolean isSelect ;
    private PPTModelInfo modelInfo ;
    private String text ;
    private String key ;

    public ThemeSetInfo(PPTModelInfo modelInfo) {
        this.isSelect = false;
        this.modelInfo = modelInfo;
    }

    public ThemeSetInfo(String text, String key) {
        this.isSelect = false;
        this.text = text;
        this.key = key;
    }

    /**
     * Only this constructor sets the selected state at creation; modelInfo stays null here and in
     * the text-key constructor.
     */
    public ThemeSetInfo(String text, String key, boolean isSelect) {
        this.text = text;
        this.key = key;
        this.isSelect = isSelect;
    }

    /**
     * getAudience, getLanguage, getScene and getSheet all return the same key field, just as
     * getKey does; only the method name differs.
     */
    public String getAudience() {
        return key;
    }

    public String getKey() {
        return key;
    }

    public String getLanguage() {
        return key;
    }

    public PPTModelInfo getModelInfo() {
        return modelInfo;
    }

    public String getScene() {
        return key;
    }

    public String getSheet() {
        return key;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setModelInfo(PPTModelInfo modelInfo) {
        this.modelInfo = modelInfo;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setText(String text) {
        this.text = text;
    }
}
