/*
 * Shows theme-set choices as bordered text tiles and highlights chosen ones with a green border
 * and green text. The highlight comes from each item's own isSelect flag when the row is bound, so
 * changing the selection means updating those flags and refreshing the affected rows.
 * selectedIndex is a separate position that callers set and read back, and convert does not
 * consult it.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;

/**
 * ppt制作——选择Adapter
 */
public class ChoiceAdapter extends BaseQuickAdapter<ThemeSetInfo, ChoiceAdapter.ChoiceHolder> {

    /**
     * Starts at 0, the first row. Nothing here checks it against the data size.
     */
    private int selectedIndex = 0;

    public ChoiceAdapter() {
        super(R.layout.adapter_choice);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(@NonNull ChoiceAdapter.ChoiceHolder holder, ThemeSetInfo themeSetInfo) {
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's styling.
        if (themeSetInfo.isSelect()) {
            holder.container.setBackgroundResource(R.drawable.stroke_white_1d9e4a_r10);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.c_1d9e4a));

        } else {
            holder.container.setBackgroundResource(R.drawable.stroke_white_e2e2e2_r10);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.title_color));

        }
        holder.textView.setText(themeSetInfo.getText());
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    static class ChoiceHolder extends BaseViewHolder {

        private final LinearLayout container;
        private final TextView textView;

        public ChoiceHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.m_choice_ll);
            textView = itemView.findViewById(R.id.m_choice_tv);
        }
    }
}
