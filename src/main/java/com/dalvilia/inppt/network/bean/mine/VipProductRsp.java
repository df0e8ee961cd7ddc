/*
 * The data field is the product list and stays null when the reply carries none.
 */
package com.dalvilia.inppt.network.bean.mine;

import java.util.List;

/** Reply of /biz/product 10201. */
public class VipProductRsp extends CheckRsp {
    private List<VipProducts> data;

    public List<VipProducts> getData() {
        return data;
    }
}
