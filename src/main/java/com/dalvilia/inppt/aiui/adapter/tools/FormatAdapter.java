/*
 * Shows FormatInfo items as a single-select list. selectedIndex is the one shared piece of state.
 * convert compares each item's position with it to paint the filled or outlined style, and
 * updateSelection moves it and refreshes only the two rows involved. getSelectedName and
 * getSelectedKey read the chosen item's name or key back from the data list.
 */
package com.dalvilia.inppt.aiui.adapter.tools;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.tools.FormatInfo;

/**
 * 文档转换格式选择Adapter
 */
public class FormatAdapter extends BaseQuickAdapter<FormatInfo, FormatAdapter.FormatViewHolder> {

    /**
     * Index into getData(); starting at 0 means the first row is drawn selected as soon as data
     * arrives.
     */
    private int selectedIndex = 0; // 默认选中第一项

    public FormatAdapter() {
        super(R.layout.adapter_format);
    }


    /**
     * getItemPosition finds the bean's index in the data. Both branches set the background and the
     * text colour, so a recycled row never keeps the other state.
     */
    @Override
    protected void convert(@NonNull FormatViewHolder holder, FormatInfo info) {
        // 选中状态
        if (getItemPosition(info) == selectedIndex) {
            holder.container.setBackgroundResource(R.drawable.rect_theme_10);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else { // 未选中状态
            holder.container.setBackgroundResource(R.drawable.stroke_e9e9e9_r10);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.second_color));
        }
        holder.titleView.setText(info.name);
    }

    /**
     * 设置选中的item索引
     * @param position 要选中的位置
     */
    public void setSelectedIndex(int position) {
        // Only moves the field and sends no notify, so rows already on screen keep their old look
        // until rebound. Out-of-range positions, including any call while the list is empty, are
        // ignored.
        if (position >= 0 && position < getItemCount()) {
            this.selectedIndex = position;
        }
    }

    /**
     * 更新选中状态并刷新UI
     * @param newSelectedIndex 新的选中位置
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateSelection(int newSelectedIndex) {
        if (newSelectedIndex >= 0 && newSelectedIndex < getItemCount()) {
            // The old index is kept so both rows redraw: choosing 3 while 1 was selected notifies
            // rows 3 and 1 instead of rebinding the whole list.
            int oldSelectedIndex = selectedIndex;
            selectedIndex = newSelectedIndex;
            // 通知新选中的项刷新
            notifyItemChanged(newSelectedIndex);
            if(oldSelectedIndex >= 0 && oldSelectedIndex < getItemCount()) {
                // 通知原来选中的项刷新
                notifyItemChanged(oldSelectedIndex);
            }
        }
    }

    /**
     * 获取当前选中的格式名称
     * @return 当前选中的格式名称，如果没有选中项返回null
     */
    public String getSelectedName() {
        // selectedIndex can outlast the data, for example index 2 after the list shrinks to two
        // items, so the bounds check returns null instead of throwing.
        if (selectedIndex >= 0 && selectedIndex < getData().size()) {
            return getData().get(selectedIndex).name;
        }
        return null;
    }

    /**
     * 获取当前选中的格式key
     * @return 当前选中的格式key
     */
    public String getSelectedKey() {
        if (selectedIndex >= 0 && selectedIndex < getData().size()) {
            return getData().get(selectedIndex).key;
        }
        return null;
    }




    static class FormatViewHolder extends BaseViewHolder {
        private final LinearLayout container;
        private final TextView titleView;

        public FormatViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.m_format_ll);
            titleView = itemView.findViewById(R.id.m_format_tv);
        }
    }
}
