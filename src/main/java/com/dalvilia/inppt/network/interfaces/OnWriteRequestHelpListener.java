/*
 * Callback reporting a consumption outcome as an int type; the constants 1 to 5 split VIP and
 * non-VIP cases of limit, coin shortage and failure.
 */
package com.dalvilia.inppt.network.interfaces;

public interface OnWriteRequestHelpListener {
    /**
     * vip使用次数超过限制
     */
    int TYPE_VIP_LIMIT = 1;
    /**
     * vip无足够金币消费
     */
    int TYPE_VIP_COIN = 2;
    /**
     * vip消费出现异常
     */
    int TYPE_VIP_FAILURE = 3;
    /**
     * 非vip消费金币不足
     */
    int TYPE_NON_VIP_COIN = 4;
    /**
     * 非vip消费出现异常
     */
    int TYPE_NON_VIP_FAILURE = 5;

    void onSuccess(int type);

    /**
     * 消费做请求异常
     */
    void onFailure(int type);
}
