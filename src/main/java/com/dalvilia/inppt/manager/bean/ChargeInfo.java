/*
 * Holds one purchasable product entry as plain strings: prices, quantity, subscription flag and
 * text limits. No field is parsed or checked here, so a price such as "6.00" stays text and any
 * conversion is up to the reader. Being Serializable, a whole entry can be written and restored by
 * Java serialization.
 */
package com.dalvilia.inppt.manager.bean;

import java.io.Serializable;

public class ChargeInfo implements Serializable {

    /**
     * price : 6.00        ---------优惠后价格
     * productId : 20202
     * productType : 2
     * promotionPrice : 12.00
     * quantity : 188
     * isSubscribe : 0      是否有订阅服务
     * title :
     * version : 1.0
     * subscribePrice : 88.00-------优惠后订阅服务价格
     * textsize : 10000     --------会员单次输入字符
     * viptextlimit : 888   ---------会员当天输入字符数
     * sviptextlimit: 888   ----------超级会员当天输入字符数
     */

    public String price;
    public String productId;
    public String productType;
    public String promotionPrice;
    public String quantity;
    public String isSubscribe;
    public String title;
    /**
     * version, textsize, viptextlimit and sviptextlimit have no getter or setter and are reached
     * only through the public fields.
     */
    public String version;
    public String subscribePrice;
    public String textsize;
    public String viptextlimit;
    public String sviptextlimit;


    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSubscribePrice() {
        return subscribePrice;
    }

    public String getTitle() {
        return title;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSubscribePrice(String subscribePrice) {
        this.subscribePrice = subscribePrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shows only productType, price, promotionPrice and quantity, so logged entries omit id,
     * title, subscription and limit fields; a null field prints as "null".
     */
    @Override
    public String toString() {
        return "ChargeInfo{" +
                "productType='" + productType + '\'' +
                ", price='" + price + '\'' +
                ", promotionPrice='" + promotionPrice + '\'' +
                ", quantity='" + quantity + '\'' +
                '}';
    }
}
