/*
 * Lists PPT templates as tiles with a circular icon and a name. Selection styling comes from each
 * item's isSelect flag when the row binds: selected tiles get the green-bordered background and
 * the others a grey border. The text color is title_color in both cases, so only the border marks
 * selection. selectedIndex is a stored position that callers set and read, and convert does not
 * use it.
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
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;

/**
 * ppt制作——模板Adapter
 */
public class ModelAdapter extends BaseQuickAdapter<PPTModelInfo, ModelAdapter.ModelHolder> {

    private int selectedIndex = 0;

    public ModelAdapter() {
        super(R.layout.adapter_model);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(@NonNull ModelAdapter.ModelHolder holder, PPTModelInfo modelSheetInfo) {
        // Every bind sets the background, so a recycled tile cannot keep a previous item's border.
        if (modelSheetInfo.isSelect()) {
            holder.container.setBackgroundResource(R.drawable.stroke_white_1d9e4a_r10);
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.title_color));

        } else {
            holder.container.setBackgroundResource(R.drawable.stroke_white_e2e2e2_r10);
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.title_color));

        }
        // Loaded with the application-wide context rather than the adapter's, with the "circle"
        // option passed to transform and no placeholder images set.
        ImageLoader.with(BaseApplication.getInstance()).transform("circle")
                .load(modelSheetInfo.icon).into(holder.iconView);
        holder.nameText.setText(modelSheetInfo.name);
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    static class ModelHolder extends BaseViewHolder {

        private final LinearLayout container;
        private final ImageView iconView;
        private final TextView nameText;

        public ModelHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.m_model_ll);
            iconView = itemView.findViewById(R.id.m_model_iv);
            nameText = itemView.findViewById(R.id.m_model_tv);
        }
    }

}
