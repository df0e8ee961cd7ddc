/*
 * Shows example topics as a list. Each ExampleBean becomes one row of the same
 * adapter_topic_example layout the courseware list uses, showing only its title. The holder finds
 * the title view once per row, and convert just sets its text.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.ppt.ExampleBean;

/**
 * 示例列表
 */
public class ExampleAdapter extends BaseQuickAdapter<ExampleBean, ExampleAdapter.ExampleViewHolder> {

    public ExampleAdapter() {
        super(R.layout.adapter_topic_example);
    }

    @Override
    protected void convert(@NonNull ExampleViewHolder baseViewHolder, ExampleBean exampleBean) {
        baseViewHolder.titleView.setText(exampleBean.title);
    }

    static class ExampleViewHolder extends BaseViewHolder{
        TextView titleView;
        public ExampleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }


}
