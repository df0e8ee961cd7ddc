/*
 * Enum mapping four business areas to fixed URL path prefixes, each read back through getPath.
 */
package com.dalvilia.inppt.network.mine;

/**
 * 业务路径
 */
public enum BizPath {
    /**
     * 商品api
     */
    PRODUCT("/biz/product"),
    /**
     * 权益api
     */
    RIGHTS("/biz/rights"),
    /**
     * 基础api
     */
    BASE_API("/biz/base/api"),
    BASE("/biz/base");

    private final String path;

    BizPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
