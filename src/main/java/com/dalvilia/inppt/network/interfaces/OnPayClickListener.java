package com.dalvilia.inppt.network.interfaces;

/**
 * 支付点击回调
 */
public interface OnPayClickListener {
    /**
     * 点击付费回调
     */
    void onPayClick();
}
