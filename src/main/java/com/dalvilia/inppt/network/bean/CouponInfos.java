package com.dalvilia.inppt.network.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of the coupon command 1076 (coupo) and one coupon: price off, validity in unix seconds, endtime as a date. */
public class CouponInfos implements Serializable {
    public List<CouponInfos> coupo;
    public String id;
    public String price;
    public String start_time;
    public String end_time;
    public String endtime;
}
