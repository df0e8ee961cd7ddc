/*
 * Lists style choices as tiles with a circular icon and a name, all read from the model info
 * wrapped in each ThemeSetInfo. Selection styling uses that inner model's isSelect flag, not the
 * outer item's. Selected tiles get the green border and the others grey, while the name stays
 * title_color either way. selectedIndex is only stored and returned for callers. getModelInfo must
 * return non-null for every item, since convert dereferences it three times.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;

/**
 * ppt制作——风格Adapter
 */
public class ThemeModelAdapter extends BaseQuickAdapter<ThemeSetInfo, ThemeModelAdapter.ThemeModelHolder> {

    private int selectedIndex = 0;

    public ThemeModelAdapter() {
        super(R.layout.adapter_model3);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(@NonNull ThemeModelHolder holder, ThemeSetInfo themeSetInfo) {
        // Because the flag is read from getModelInfo, marking a style as chosen means setting it
        // on the wrapped model info and then refreshing the row.
        if (themeSetInfo.getModelInfo().isSelect()) {
            holder.container.setBackgroundResource(R.drawable.stroke_white_1d9e4a_r10);
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.title_color));

        } else {
            holder.container.setBackgroundResource(R.drawable.stroke_white_e2e2e2_r10);
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.title_color));

        }
        // The "circle" option is passed to the shared loader's transform, which uses the
        // application context rather than the adapter's.
        ImageLoader.with(BaseApplication.getInstance()).transform("circle")
                .load(themeSetInfo.getModelInfo().icon).into(holder.iconView);
        holder.nameText.setText(themeSetInfo.getModelInfo().name);
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    static class ThemeModelHolder extends BaseViewHolder {

        private final LinearLayout container;
        private final ImageView iconView;
        private final TextView nameText;

        public ThemeModelHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.m_model_ll);
            iconView = itemView.findViewById(R.id.m_model_iv);
            nameText = itemView.findViewById(R.id.m_model_tv);
        }
    }

}
