/*
 * Binds personal-center function entries into item_mine_function rows through BaseQuickAdapter.
 * Each entry is a TextBean with an icon resource id and a title.
 */
package com.dalvilia.inppt.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.TextBean;

/**
 * <p>个人中心功能菜单</p>
 */

public class MineFunctionAdapter extends BaseQuickAdapter<TextBean, MineFunctionAdapter.FunctionViewHolder>{
    static class FunctionViewHolder extends BaseViewHolder {
        public FunctionViewHolder(@NonNull View view) {
            super(view);

        }
    }

    public MineFunctionAdapter() {
        super(R.layout.item_mine_function);
    }

    @Override
    protected void convert(@NonNull FunctionViewHolder helper, TextBean textBean) {
        // FunctionViewHolder keeps no fields, so views are looked up through the holder on every
        // bind. imgId must name a drawable resource for setImageResource to show it.
        ImageView functionimage = helper.getView(R.id.mine_function_pic);
        TextView functionTitle = helper.getView(R.id.mine_function_title);

        functionimage.setImageResource(textBean.imgId);
        functionTitle.setText(textBean.title);
    }

}
