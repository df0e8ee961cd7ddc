package com.dalvilia.inppt.network.bean.ppt;

/** Data of queryOutLine: the outline tree as a JSON string of PptOutlineItemBean. */
public class PPTOutlineTreeInfo {
    public String outlineId;
    public String outLineTree;
}
