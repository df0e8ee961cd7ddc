/*
 * Fills PPT creation setting rows from TextBean items: a title, a description, and an image
 * resource from imgId. Views are fetched through the holder's view cache on each bind.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.TextBean;

/**
 * PPT 创建-设置Adapter
 */
public class ThemeSetAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public ThemeSetAdapter() {
        super(R.layout.item_theme_set);
    }

    /**
     * A replacement layout must contain m_iv, m_title_tv and m_text_tv, since convert looks up all
     * three.
     */
    public ThemeSetAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        // 获取控件实例
        final ImageView contentLayout = holder.getView(R.id.m_iv);
        final TextView title = holder.getView(R.id.m_title_tv);
        final TextView des = holder.getView(R.id.m_text_tv);

        // 设置数据
        title.setText(item.title);
        des.setText(item.text);
        contentLayout.setImageResource(item.imgId);

    }

}
