/*
 * The class is Serializable, so every field added here must be of a serializable type too.
 */
package com.dalvilia.inppt.network.bean.mine;

import java.io.Serializable;

/** A product of /biz/product 10201 (VIP terms and fuel packs). */
public class VipProducts implements Serializable {
    private String productid;
    private String productname;
    /**
     * The realprice is a String while orginalprice is an Integer, so parse realprice before
     * comparing the two.
     */
    private String realprice;
    /**
     * The orginalprice and duration fields are boxed and may be null, so unboxing them without a
     * check throws a NullPointerException.
     */
    private Integer orginalprice;
    private String title;
    private Integer duration;
    /**
     * The issubscribe and quantity fields are primitives and read 0 when absent.
     */
    private int issubscribe;
    private int quantity;

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getRealprice() {
        return realprice;
    }

    public Integer getOrginalprice() {
        return orginalprice;
    }

    public String getTitle() {
        return title;
    }

    public Integer getDuration() {
        return duration;
    }

    public int getIssubscribe() {
        return issubscribe;
    }

    public int getQuantity() {
        return quantity;
    }
}
