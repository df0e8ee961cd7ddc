/*
 * Shows selectable models as rows, each with a round icon, a name and a background that marks the
 * selected entry. The highlight comes from each item's isSelect flag. selectedIndex is a separate
 * position that is only stored and returned. Changing the highlight therefore needs the item flags
 * to change and the row to be rebound; setting selectedIndex alone restyles nothing.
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
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;

public class ModelSelectAdapter extends BaseQuickAdapter<PPTModelInfo, ModelSelectAdapter.ModelSelectViewHolder> {
    private int selectedIndex = 0;

    public ModelSelectAdapter() {
        super(R.layout.adapter_model_select);
    }

    public void setSelectedIndex(int pos) {
        this.selectedIndex = pos;
    }

    @Override
    protected void convert(@NonNull ModelSelectViewHolder holder, PPTModelInfo PPTModelInfo) {
        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if (PPTModelInfo.isSelect()) {
            holder.llItem.setBackgroundResource(R.drawable.rect_eff3ff_4);
        } else {
            holder.llItem.setBackgroundResource(R.color.transparent);
        }
        // Icon and name are read from public fields of the model item, and the icon is clipped to
        // a circle.
        ImageLoader.with(getContext()).shape("circle").load(PPTModelInfo.icon).into(holder.ivIcon);
        holder.tvName.setText(PPTModelInfo.name);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    static class ModelSelectViewHolder extends BaseViewHolder {
        private final LinearLayout llItem;
        private final ImageView ivIcon;
        private final TextView tvName;

        public ModelSelectViewHolder(@NonNull View view) {
            super(view);
            llItem = view.findViewById(R.id.m_model_ll);
            ivIcon = view.findViewById(R.id.m_model_iv);
            tvName = view.findViewById(R.id.m_model_tv);
        }
    }
}
