package com.dalvilia.inppt.network.bean.mine;

import java.util.List;

/** Reply of rights command 10006: data.numberdetail, one row per sell group (3 = points). */
public class UserRightsDataRsp extends CheckRsp {
    public Data data;

    public static class Data {
        public List<NumberDetail> numberdetail;
    }

    public static class NumberDetail {
        public Integer sellgroup;
        public Double remainingfree;
        public Double remainingquantity;
        public Double oil;
    }
}
