package com.dalvilia.inppt.network.bean.ppt;

import java.io.Serializable;
import java.util.List;

/**
 * A node of an outline: the tree's nodes carry title, level (1 topic, 2 chapter, 3 section,
 * 4 point, 5 content) and children; a streamed line carries text and level. time marks a local
 * edit so the list redraws the row.
 */
public class PptOutlineItemBean implements Serializable {
    private String title;
    private String text;
    private int level;
    private List<PptOutlineItemBean> children;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<PptOutlineItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<PptOutlineItemBean> children) {
        this.children = children;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
