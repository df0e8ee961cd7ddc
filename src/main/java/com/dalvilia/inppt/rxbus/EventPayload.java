package com.dalvilia.inppt.rxbus;

/**
 * What the screens post on RxBus under the "refresh" tag: the event type, and for some types the
 * item id and trade number (collect status), or the data and coupon that go with it.
 */
public class EventPayload<T> {
    public String type;
    private String id;
    private String tradeNo;
    private T data;
    private Object coupon;

    public EventPayload(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setItemId(String id) {
        this.id = id;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setCoupon(Object coupon) {
        this.coupon = coupon;
    }
}
