/*
 * Fills home-screen tool cards from TextBean items: a title, a description, and a card background
 * taken from the item's imgId. Views are fetched through the holder's view cache on each bind.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.TextBean;

/**
 * Desc: 首页工具Adapter
 */
public class HomeToolsAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public HomeToolsAdapter() {
        super(R.layout.item_home_tools);
    }

    /**
     * A replacement layout must provide m_tools_ll, m_title_tv and m_text_tv, because convert
     * looks up all three.
     */
    public HomeToolsAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        // 获取控件实例
        LinearLayout contentLayout = holder.getView(R.id.m_tools_ll);
        TextView title = holder.getView(R.id.m_title_tv);
        TextView des = holder.getView(R.id.m_text_tv);

        // 设置数据
        title.setText(item.title);
        des.setText(item.text);
        // imgId is used as a drawable resource id for the card background.
        contentLayout.setBackgroundResource(item.imgId);

    }

}
