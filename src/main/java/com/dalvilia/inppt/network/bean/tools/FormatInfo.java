package com.dalvilia.inppt.network.bean.tools;

/** One output format of the image format tool: the name shown ("JPG") and its key ("jpeg"). */
public class FormatInfo {
    public String name;
    public String key;

    public FormatInfo(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
