/*
 * Read-only holder for a label or color list reply: status code and message, then a data object
 * with a total count and a list of records, each carrying an id, parent and own code, a name and a
 * sort value.
 */
package com.dalvilia.inppt.network.bean.ppt;

import java.util.List;

/** Reply of listTemplateLabel / listPptColorEtc: data.record = [{"id","parentCode","code","name",...}]. */
public class TemplateCategoryBean {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Taken as given by the reply; nothing here checks it against the size of record.
         */
        private int total;
        private List<Record> record;

        public int getTotal() {
            return total;
        }

        public List<Record> getRecord() {
            return record;
        }

        public static class Record {
            private String id;
            /**
             * These are ints, so an unset value reads as 0, while the String fields id and name
             * stay null.
             */
            private int parentCode;
            private int code;
            private String name;
            private int sort;

            public String getId() {
                return id;
            }

            public int getParentCode() {
                return parentCode;
            }

            public int getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public int getSort() {
                return sort;
            }
        }
    }
}
