/*
 * Holds the order list. Since HistoryBean also stands for rows of two other replies, any field a
 * given reply does not send stays null.
 */
package com.dalvilia.inppt.network.bean.mine;

import java.util.List;

/** Reply of the order list 1030; HistoryBean is also a row of the auto-renew list 10407 and the invoice record 1162. */
public class Bills {
    /**
     * This stays null when the reply carries no "history" array, so check it before iterating.
     */
    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    public static class HistoryBean {
        private String id;
        private String type;
        /**
         * The state and status fields are separate and unrelated here, so read the one the reply
         * in hand fills.
         */
        private String state;
        /**
         * The bill_id and tradeno fields are separate values, and neither is derived from the
         * other.
         */
        private String bill_id;
        private String tradeno;
        /**
         * The fee is kept as a String, like every field here, so parse it before doing any
         * arithmetic.
         */
        private String fee;
        private String description;
        private String time;
        private String title;
        private String status;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getState() {
            return state;
        }

        public String getBill_id() {
            return bill_id;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getFee() {
            return fee;
        }

        public String getDescription() {
            return description;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }
    }
}
