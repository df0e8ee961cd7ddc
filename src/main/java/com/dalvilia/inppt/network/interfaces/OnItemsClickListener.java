package com.dalvilia.inppt.network.interfaces;

/**
 * 列表item点击事件
 */
public interface  OnItemsClickListener {
    /**
     * item点击
     * @param position item索引
     */
    void onItemsClick(int position);
}
