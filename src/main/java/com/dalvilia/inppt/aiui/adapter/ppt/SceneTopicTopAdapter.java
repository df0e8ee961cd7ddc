/*
 * Shows the top row of scene topics as text chips. A chip's look comes from its TextBean's
 * selected field: selected chips get a dark border and dark text, while others get a plain white
 * background and the secondary text color. selectedIndex is a separate stored position that
 * convert does not read. Changing it alone therefore restyles no chip; the items' selected flags
 * must be updated and the rows refreshed.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.TextBean;

/**
 * Desc: 顶部
 */
public class SceneTopicTopAdapter extends BaseQuickAdapter<TextBean, SceneTopicTopAdapter.SceneTopicTopHolder> {

    private int selectedIndex = 0;

    public SceneTopicTopAdapter() {
        super(R.layout.adapter_scene_topic_top);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(@NonNull SceneTopicTopHolder holder, TextBean textBean) {
        // Both branches set the background and the color, so a recycled chip never keeps the
        // previous item's look.
        if (textBean.selected) {
            holder.container.setBackgroundResource(R.drawable.stoke_white_000000_r10);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.c_222222));
        } else {
            holder.container.setBackgroundResource(R.drawable.rect_white_10);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.second_color));

        }
        holder.textView.setText(textBean.title);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    static class SceneTopicTopHolder extends BaseViewHolder {

        private final LinearLayout container;
        private final TextView textView;

        public SceneTopicTopHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.m_choice_ll);
            textView = itemView.findViewById(R.id.m_choice_tv);
        }
    }
}
