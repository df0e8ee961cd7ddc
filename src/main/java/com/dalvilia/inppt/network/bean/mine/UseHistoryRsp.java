/*
 * Adds data to CheckRsp's code and msg. Read data only once getCode() is "0", because a failed
 * reply may carry none.
 */
package com.dalvilia.inppt.network.bean.mine;

import java.util.List;

/** Reply of /biz/rights 10093: data.records. */
public class UseHistoryRsp extends CheckRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Record> records;

        public List<Record> getRecords() {
            return records;
        }
    }
}
