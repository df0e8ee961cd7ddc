/*
 * Lists voice and similar setting options as text rows. The selected state comes from each item's
 * isSelect flag: selected rows use the theme color for text on the background3 color, and the
 * others use title_color on white. Both branches restyle fully, so recycled rows show only the
 * current item's state.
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
 * ppt制作——语音等设置Adapter
 */
public class SpeechSetAdapter extends BaseQuickAdapter<ThemeSetInfo, SpeechSetAdapter.SpeechSetHolder> {

    public SpeechSetAdapter() {
        super(R.layout.adapter_speech_set);
    }

    @Override
    protected void convert(@NonNull SpeechSetAdapter.SpeechSetHolder holder, ThemeSetInfo themeSheepInfo) {
        holder.textView.setText(themeSheepInfo.getText());

        if (themeSheepInfo.isSelect()) {
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            holder.container.setBackgroundResource(R.color.background3);
        } else {
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.container.setBackgroundResource(R.color.white);
        }
    }

    static class SpeechSetHolder extends BaseViewHolder {

        /**
         * These initializers run after super(itemView) has returned, so findView can already reach
         * the item view.
         */
        private final LinearLayout container = findView(R.id.m_ll);;
        private final TextView textView  = findView(R.id.m_tv);;

        public SpeechSetHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

}
