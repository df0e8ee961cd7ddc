/*
 * Shows example texts as rows. Callers can append items or drop a run of them, with range
 * notifications sent instead of a full refresh.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.TextBean;

import java.util.List;

/**
 * ppt制作——范例Adapter
 */
public class ThemeExamplesAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public ThemeExamplesAdapter() {
        super(R.layout.item_theme_examples);
    }

    // 添加 移除 数据
    public void removeRange(int startPosition, int count) {
        // 确保开始位置和数量是有效的
        if (startPosition < 0 || startPosition + count > getItemCount()) {
            // An out-of-range request changes nothing and sends no notification. For example,
            // start 4 with count 3 on six items returns here, because 7 > 6.
            return;
        }
        // 移除数据
        for (int i = 0; i < count; i++) {
            // The index stays fixed because each removal shifts later items left. For example,
            // start 2 with count 3 removes the items first found at 2, 3 and 4.
            getData().remove(startPosition);
        }
        // 通知更新
        notifyItemRangeRemoved(startPosition, count);
    }
    public void addItems(List<TextBean> newData) {
        // Taken before addAll, so it is the position of the first new row.
        int startIndex = getItemCount();
        getData().addAll(newData);
        notifyItemRangeInserted(startIndex, newData.size());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        // 获取控件实例
        final TextView title = holder.getView(R.id.m_content_tv);
        // 设置数据
        title.setText(item.title);

    }

}
