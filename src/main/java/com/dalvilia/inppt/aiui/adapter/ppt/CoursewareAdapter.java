/*
 * Shows courseware choices as a list. Each CoursewareBean becomes one adapter_topic_example row
 * that shows only its title. The holder looks up the title view once, when the row is created, so
 * convert only sets text.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.ppt.CoursewareBean;

/**
 * 选择课件列表
 */
public class CoursewareAdapter extends BaseQuickAdapter<CoursewareBean, CoursewareAdapter.CoursewareViewHolder> {

    public CoursewareAdapter() {
        super(R.layout.adapter_topic_example);
    }

    @Override
    protected void convert(@NonNull CoursewareViewHolder baseViewHolder, CoursewareBean exampleBean) {
        baseViewHolder.titleView.setText(exampleBean.title);
    }

    /**
     * Caches the title TextView so a recycled row is rebound without another findViewById.
     */
    static class CoursewareViewHolder extends BaseViewHolder{
        TextView titleView;
        public CoursewareViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }


}
