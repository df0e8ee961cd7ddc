/*
 * Holds a list or file reply of the PPT API. It has no setters, so its values come only from
 * whatever fills the private fields directly, such as a JSON parser.
 */
package com.dalvilia.inppt.network.bean;

import java.util.List;

/**
 * Reply of the PPT API's list and file commands: {"code", "message", "data":{"total", "record":[...],
 * "prefixUrl", "url"}}.
 */
public class BaseNetListBean<T> {
    /**
     * The code is an int here, unlike the string code of CheckRsp, so compare it as a number.
     */
    private int code;
    private String message;
    /**
     * This stays null when a reply has no "data" object, so check it before calling getRecord() or
     * getUrl().
     */
    private DataBean<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean<T> getData() {
        return data;
    }

    public static class DataBean<T> {
        private int total;
        private List<T> record;
        /**
         * The prefixUrl is put in front of each template's relative cover path.
         */
        private String prefixUrl;
        private String url;

        public int getTotal() {
            return total;
        }

        public List<T> getRecord() {
            return record;
        }

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
