/*
 * Holds a points record that is read only. The int fields read 0 when a record leaves them out.
 */
package com.dalvilia.inppt.network.bean.mine;

/** A points record of /biz/rights 10093 (recordtype 201 is a spend). */
public class Record {
    private String desc;
    private String timeStr;
    /**
     * Compare this with 201 to tell a spend from the other kinds of record.
     */
    private int recordtype;
    private int quantity;

    public String getDesc() {
        return desc;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getRecordtype() {
        return recordtype;
    }

    public int getQuantity() {
        return quantity;
    }
}
