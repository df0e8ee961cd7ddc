package com.dalvilia.inppt.network.bean.ppt;

import java.io.Serializable;

/**
 * A work of the works list: name, time, covers, the outline / task / trace ids it was made from,
 * status (0 making, 1 done, 2 failed) with the failure reason, speech-notes stage ("0" none ..
 * "3" done), source ("1" = made from an uploaded file, downloaded by fileUrl) and file URL.
 */
public class PPTWorkItemBean implements Serializable {
    private String id;
    private String pptName;
    private String outlineId;
    private String taskId;
    private String traceId;
    private String remarkStage;
    private int status;
    private String reason;
    private String pptSrc;
    private String fileUrl;
    private String coverLinkAll;
    private String newCoverLink;
    private String time;

    public String getId() {
        return id;
    }

    public String getPptName() {
        return pptName;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getRemarkStage() {
        return remarkStage;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getPptSrc() {
        return pptSrc;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getCoverLinkAll() {
        return coverLinkAll;
    }

    public String getNewCoverLink() {
        return newCoverLink;
    }

    public String getTime() {
        return time;
    }
}
