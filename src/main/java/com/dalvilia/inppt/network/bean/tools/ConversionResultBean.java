/*
 * Holds a conversion response: an outer code and msg plus a DataBean with result links. Both
 * classes only store and return values through getters and setters, with no checks or defaults, so
 * every field stays null until set. Both implement Serializable, so Java serialization of a bean
 * succeeds only if the value put in DataBean's data is serializable too.
 */
package com.dalvilia.inppt.network.bean.tools;

import java.io.Serializable;
import java.util.ArrayList;

public class ConversionResultBean implements Serializable {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Result part of the response; its own code and msg fields are separate from the outer ones
     * and may differ from them.
     */
    public static class DataBean implements Serializable {

        private String downloadurl;
        private String fileurl;
        private String pdfurl;
        /**
         * List fields sit beside the single-link fields for several download and image links;
         * setters store the given list and getters return that same instance, so changes through
         * either side are shared.
         */
        private ArrayList<String> downloadurls;

        private ArrayList<String> imageurls;
        /**
         * Typed as Object, so callers must check its runtime type and cast before use.
         */
        private Object data ;
        private String code ;
        private String msg ;

        public String getCode() {
            return code;
        }

        public Object getData() {
            return data;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public ArrayList<String> getDownloadurls() {
            return downloadurls;
        }

        public String getFileurl() {
            return fileurl;
        }

        public ArrayList<String> getImageurls() {
            return imageurls;
        }

        public String getMsg() {
            return msg;
        }

        public String getPdfurl() {
            return pdfurl;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public void setDownloadurls(ArrayList<String> downloadurls) {
            this.downloadurls = downloadurls;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public void setImageurls(ArrayList<String> imageurls) {
            this.imageurls = imageurls;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPdfurl(String pdfurl) {
            this.pdfurl = pdfurl;
        }
    }
}
