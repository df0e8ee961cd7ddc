/*
 * Lists theme set options as text chips, each styled by its own isSelect flag. Selected options
 * get green text and a green-bordered background, while the rest get the title color and a grey
 * border. Both branches set the text color and the background, so a recycled row never keeps the
 * previous option's look.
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

public class ThemeSetInfoAdapter extends BaseQuickAdapter<ThemeSetInfo, ThemeSetInfoAdapter.ThemeSetViewHolder> {

    public ThemeSetInfoAdapter() {
        super(R.layout.adapter_theme_set_info);
    }

    @Override
    protected void convert(@NonNull ThemeSetViewHolder holder, ThemeSetInfo themeSheepInfo) {
        holder.tvText.setText(themeSheepInfo.getText());
        if (themeSheepInfo.isSelect()) {
            // The color is resolved through the adapter's context on each bind.
            holder.tvText.setTextColor(getContext().getResources().getColor(R.color.c_1d9e4a));
            holder.llContainer.setBackgroundResource(R.drawable.stroke_white_1d9e4a_r10);
        } else {
            holder.tvText.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.llContainer.setBackgroundResource(R.drawable.stroke_white_e2e2e2_r10);
        }
    }

    static class ThemeSetViewHolder extends BaseViewHolder {
        private final LinearLayout llContainer;
        private final TextView tvText;

        public ThemeSetViewHolder(@NonNull View view) {
            super(view);
            llContainer = findView(R.id.m_ll);
            tvText = findView(R.id.m_tv);
        }
    }
}
