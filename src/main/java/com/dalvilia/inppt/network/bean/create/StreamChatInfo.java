/*
 * Holds one parsed event of a stream. The data field stays null when an event has no data object,
 * so check it before reading result or isEnd.
 */
package com.dalvilia.inppt.network.bean.create;

import java.util.List;

/** One event of a writing stream: {"code", "msg", "data":{"result", "reasoningResult", "isEnd", "illegalTexts"}}. */
public class StreamChatInfo {
    /**
     * The code is a String, so compare it with equals rather than ==.
     */
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        private String result;
        private String reasoningResult;
        /**
         * A primitive boolean reads false when an event leaves it out.
         */
        private boolean isEnd;
        private List<String> illegalTexts;

        public String getResult() {
            return result;
        }

        public String getReasoningResult() {
            return reasoningResult;
        }

        public boolean isIsEnd() {
            return isEnd;
        }

        public List<String> getIllegalTexts() {
            return illegalTexts;
        }
    }
}
