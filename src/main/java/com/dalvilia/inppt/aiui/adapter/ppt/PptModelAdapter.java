/*
 * Shows a list of PPT models, each row with an icon loaded through the "circle" transform and a
 * name, and highlights any row whose own isSelect flag is set. Callers read the chosen model back
 * with getSelectedCode, which scans the data, while selectedIndex is a separate value set and read
 * only through its accessors.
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

public class PptModelAdapter extends BaseQuickAdapter<PPTModelInfo, PptModelAdapter.ModelViewHolder> {

    /**
     * Starts at 0 and changes only through setSelectedIndex, which accepts any int without a
     * bounds check.
     */
    private int selectedIndex = 0;

    public PptModelAdapter() {
        super(R.layout.adapter_model2);
    }

    /**
     * Scans in list order and returns the code of the first item whose isSelect is true; returns
     * null when the list is empty or no item is selected.
     */
    public String getSelectedCode(){
        for(PPTModelInfo tag:getData()){
            if(tag.isSelect()){
                return tag.code;
            }
        }
        return null;
    }

    @Override
    protected void convert(@NonNull ModelViewHolder holder, PPTModelInfo model) {
        // Both branches set the background and the text color, because a recycled holder would
        // otherwise keep the highlight of a selected row bound earlier; resource 0 clears the
        // background.
        if (model.isSelect()) {
            holder.modelLayout.setBackgroundResource(R.color.c_f1f6ff);
            holder.modelName.setTextColor(getContext().getResources().getColor(R.color.theme_color));
        } else {
            holder.modelLayout.setBackgroundResource(0);
            holder.modelName.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }
        //加载图片
        ImageLoader.with(BaseApplication.getInstance()).transform("circle").
                load(model.icon).into(holder.modelIcon);
        holder.modelName.setText(model.name);

    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Finds the layout, icon and name views once when the holder is created, so convert reuses
     * them on every bind.
     */
    static class ModelViewHolder extends BaseViewHolder {
        private final LinearLayout modelLayout;
        private final ImageView    modelIcon;
        private final TextView     modelName;

        public ModelViewHolder(@NonNull View itemView) {
            super(itemView);
            modelLayout = itemView.findViewById(R.id.m_model_ll);
            modelIcon = itemView.findViewById(R.id.m_model_iv);
            modelName = itemView.findViewById(R.id.m_model_tv);
        }
    }
}
