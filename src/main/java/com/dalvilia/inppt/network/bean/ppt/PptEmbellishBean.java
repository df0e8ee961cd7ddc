/*
 * Read-only holder for the polishing reply: a status code and message, plus a nested data object
 * whose single field holds the returned text.
 */
package com.dalvilia.inppt.network.bean.ppt;

/** Reply of embellish: {"code", "message", "data":{"output": polished markdown}}. */
public class PptEmbellishBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the reply omits data, so check it before calling getOutput.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String output;

        public String getOutput() {
            return output;
        }
    }
}
