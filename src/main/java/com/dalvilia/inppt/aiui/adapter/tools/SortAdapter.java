/*
 * Lists TextBean items as icon-and-title rows with no per-item state. onCreateViewHolder hands out
 * SortViewHolder instances, which find their two views once. bind then copies imgId and title from
 * the bean at each position.
 */
package com.dalvilia.inppt.aiui.adapter.tools;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.adapter.BaseListAdapter;
import com.dalvilia.inppt.network.bean.TextBean;

import java.util.List;

/**
 * 功能工具
 */
public class SortAdapter extends BaseListAdapter<TextBean> {
    private int itemLayout = R.layout.item_tools_sort;

    public SortAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setData(@Nullable List<TextBean> data) {
        super.setData(data);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortViewHolder();
    }

    private final class SortViewHolder extends BaseHolder {
        /**
         * Java runs these initialisers after super(itemLayout), so they look up views in the item
         * layout once per holder.
         */
        private final ImageView iconView = findViewById(R.id.m_img_iv);
        private final TextView titleView = findViewById(R.id.m_title_tv);

        private SortViewHolder() {
            super(itemLayout);
        }

        @Override
        public void bind(int position) {
            TextBean info = getItem(position);
            iconView.setImageResource(info.imgId);
            titleView.setText(info.title);
        }
    }
}
