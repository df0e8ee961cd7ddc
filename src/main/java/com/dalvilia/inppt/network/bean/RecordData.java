package com.dalvilia.inppt.network.bean;

/** A saved file to hand on (share / export): its name with extension, in the works folder. */
public class RecordData {
    private String txtFileName;

    public String getTxtFileName() {
        return txtFileName;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }
}
