package com.dalvilia.inppt.network.bean;

import java.util.List;

/**
 * One entry of the app's fixed lists (menus, scenes, topics, filter chips, tool cards): an id or
 * code, a title, an optional text, icons, a selected flag and, for scene entries, the prompt id
 * and kind ("prompt", "paper", "courseware") or a list of child entries.
 */
public class TextBean {
    public int id;
    public int code;
    public String title;
    public String text;
    public int imgId;
    public int imgId2;
    public boolean selected;
    public String promptId;
    public String type;
    public List<TextBean> list;

    public TextBean(int id, String title) {
        this.id = id;
        this.code = id;
        this.title = title;
    }

    public TextBean(int id, String title, String text) {
        this(id, title);
        this.text = text;
    }

    public TextBean(int id, String title, int imgId) {
        this(id, title);
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId, int imgId2) {
        this(id, title, imgId);
        this.imgId2 = imgId2;
    }

    public TextBean(int id, String title, String text, int imgId) {
        this(id, title, text);
        this.imgId = imgId;
    }

    public TextBean(int id, String title, String text, int imgId, String promptId, String type) {
        this(id, title, text, imgId);
        this.promptId = promptId;
        this.type = type;
    }

    /** A filter chip: the code the server knows the choice by, its name and whether it starts selected. */
    public TextBean(int code, String title, boolean selected) {
        this(code, title);
        this.selected = selected;
    }

    public TextBean(String title, int code, boolean selected) {
        this(code, title, selected);
    }

    public TextBean(String title, String text, int id, int imgId) {
        this(id, title, text, imgId);
    }

    public TextBean(int id, String title, List<TextBean> list) {
        this(id, title);
        this.list = list;
    }
}
