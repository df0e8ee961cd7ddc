/*
 * Holds one page of materials or charts. getData().getList() gives the items and total gives the
 * count. Only OfficeDTO is Serializable, so a single item can be stored or passed on alone, but
 * OfficeBean and DataBean cannot.
 */
package com.dalvilia.inppt.network.bean.ppt;

import java.io.Serializable;
import java.util.List;

/** Reply of 1166 / 1167: data.list = the materials or charts of a category or search. */
public class OfficeBean {
    /**
     * This stays null when the reply has no "data" object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        /**
         * The list may be null or empty, so check it before binding it to a view.
         */
        private List<OfficeDTO> list;

        public int getTotal() {
            return total;
        }

        public List<OfficeDTO> getList() {
            return list;
        }
    }

    public static class OfficeDTO implements Serializable {
        private String resourceid;
        private String filetitle;
        /**
         * The filetype is a plain String and is not checked against any set of values here.
         */
        private String filetype;
        private String foldname;
        private String coverurl;
        /**
         * The coverurl and new_coverurl fields are separate, and nothing here chooses between
         * them, so the caller decides which one to show.
         */
        private String new_coverurl;
        /**
         * The previewList may be null when an item has no preview pictures.
         */
        private List<String> previewList;

        public String getResourceid() {
            return resourceid;
        }

        public String getFiletitle() {
            return filetitle;
        }

        public String getFiletype() {
            return filetype;
        }

        public String getFoldname() {
            return foldname;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public String getNew_coverurl() {
            return new_coverurl;
        }

        public List<String> getPreviewList() {
            return previewList;
        }
    }
}
