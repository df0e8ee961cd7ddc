/*
 * Lists TextBean titles and lets callers trim or extend the list in place. Each change sends a
 * range notification, so only the touched rows update instead of the whole list.
 */
package com.dalvilia.inppt.aiui.adapter.tools;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.TextBean;

import java.util.List;

public class ThemeExampleAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public ThemeExampleAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ThemeExampleAdapter() {
        super(R.layout.adapter_theme_example);
    }



    /**
     * 删除从指定位置开始的若干项
     */
    public void  removeItems(int startIndex, int count) {
        if (startIndex >= 0 && startIndex + count <= getItemCount()) {
            // Removing at the same index each pass works because later items shift down: start 2
            // and count 3 on six items removes the original items 2, 3 and 4.
            for (int i = 0; i < count; i++) {
                getData().remove(startIndex);
            }
            notifyItemRangeRemoved(startIndex, count);
        }
    }


    /** 追加数据 */
    public void appendData(List<TextBean> newData) {
        // The old size is taken before addAll so the insert notice starts at the first new row.
        int start = getItemCount();
        getData().addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }




    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean bean) {
        TextView m_title = holder.getView(R.id.m_title_tv);
        m_title.setText(bean.title);
    }

}
