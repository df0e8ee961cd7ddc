package com.dalvilia.inppt.network.bean.ppt;

import java.io.Serializable;

/**
 * A template of the template lists: id, cover picture (relative to the list's prefixUrl, or whole
 * in coverLinkAll), file name, .pptx link and the user's collect status ("0" collected, "1" not).
 */
public class ListPptTemplateItemBean implements Serializable {
    private String id;
    private String cover;
    private String coverLinkAll;
    private String fileName;
    private String fileLink;
    private String status;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverLinkAll() {
        return coverLinkAll;
    }

    public String getFileName() {
        return fileName;
    }

    /** The file name without its extension ("年终总结.pptx" gives "年终总结"). */
    public String getFileNameNotExt() {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    public String getFileLink() {
        return fileLink;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
