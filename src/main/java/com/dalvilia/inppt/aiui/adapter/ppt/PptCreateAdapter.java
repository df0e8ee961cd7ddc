/*
 * Shows the PPT creation options and swaps each row's image between two resources depending on
 * whether it is the selected row. Selection is a single position kept here. setSelectedIndex
 * stores it and refreshes every row, so both the old and the new row redraw.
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
 * PPT 创建-页面
 */
public class PptCreateAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {
    private int  selectedIndex = 0;

    public PptCreateAdapter() {
        super(R.layout.item_home_ppt_create);
    }

    public PptCreateAdapter( int layoutResId) {
        super(layoutResId);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        // 获取控件实例
        final TextView title = holder.getView(R.id.m_title_tv);
        final ImageView imageView = holder.getView(R.id.m_img_iv);

        // 设置数据
       title.setText(item.title);
        // The position comes from indexOf, so an item equal to an earlier one gets the earlier
        // index. For example, with selectedIndex 1, only the row whose item is first found at
        // index 1 shows imgId2.
        if (getItemPosition(item)==selectedIndex){
            imageView.setImageResource(item.imgId2);
        }else {
            imageView.setImageResource(item.imgId);
        }
    }

    public void setSelectedIndex(int selectedIndex ) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(TextBean textBean) {
        return getData().indexOf(textBean);
    }

}
