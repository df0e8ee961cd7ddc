/*
 * Renders menu rows from TextBean items: a title, an icon applied as the background, and an
 * optional description that collapses when empty. The holder caches its three views once and
 * convert refreshes them per item. Only the no-argument constructor registers the title view for
 * child-click events.
 */
package com.dalvilia.inppt.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.utils.StringUtil;

import me.jessyan.autosize.AutoSize;

/**
 * <p>菜单适配器</p>
 */

public class MineMenuAdapter extends BaseQuickAdapter<TextBean, MineMenuAdapter.MenuViewHolder> {
    static class MenuViewHolder extends BaseViewHolder {
        private final TextView titleView;private final TextView descView;
        private final ImageView iconView;
        public MenuViewHolder(@NonNull View view) {
            super(view);
            // Views are found once per holder, so binding does not repeat the lookup.
            this.titleView = findView(R.id.tv);
            this.descView = findView(R.id.num_tv);
            this.iconView = findView(R.id.iv);
        }
    }

    public MineMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
        addChildClickViewIds(R.id.tv);
    }

    @Override
    protected void convert(@NonNull MenuViewHolder holder, TextBean item) {
        Context mContext = getContext();
        // Density correction runs only when the adapter's context is an Activity, because both the
        // cast and the AutoSize call need one.
        if (mContext instanceof Activity) {
            //重新应用全局屏幕适配密度
            AutoSize.autoConvertDensityOfGlobal((Activity) mContext);
        }

        holder.titleView.setText(item.title);
        holder.iconView.setBackgroundResource(item.imgId);

        if (!StringUtil.isEmpty(item.text)) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(item.text);
        } else {
            holder.descView.setVisibility(View.GONE);
        }
    }
}
