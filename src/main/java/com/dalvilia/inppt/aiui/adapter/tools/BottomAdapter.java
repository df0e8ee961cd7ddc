/*
 * Lists TextBean items as cards that each hold an icon and a title, tinting each card from a fixed
 * cycle of five backgrounds. onCreateViewHolder returns a BottomViewHolder built on the shared
 * item layout. The holder looks up its views once when it is constructed, and bind refills them
 * from the bean at each position.
 */
package com.dalvilia.inppt.aiui.adapter.tools;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
public class BottomAdapter extends BaseListAdapter<TextBean> {
    /**
     * Item layout handed to BaseHolder by every BottomViewHolder.
     */
    private int itemLayout = R.layout.adapter_tools_bottom_sub;

    public BottomAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setData(@Nullable List<TextBean> data) {
        super.setData(data);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BottomViewHolder();
    }

    private final class BottomViewHolder extends BaseHolder {
        /**
         * Java runs these initialisers after super(itemLayout) returns, so the lookups happen once
         * per holder against the item layout rather than on every bind.
         */
        private final LinearLayout container = findViewById(R.id.m_layout);
        private final ImageView iconView = findViewById(R.id.m_img_iv);
        private final TextView titleView = findViewById(R.id.m_title_tv);

        private BottomViewHolder() {
            super(itemLayout);
        }

        @Override
        public void bind(int position) {
            TextBean info = getItem(position);
            iconView.setImageResource(info.imgId);
            titleView.setText(info.title);
            // Backgrounds cycle every five rows: position 7 gives 7 % 5 = 2, so it gets
            // rect_daf9eb_10. Every position from 0 up sets one, so a recycled card never keeps
            // the previous row's tint.
            switch (position % 5) {
                case 0:
                    container.setBackgroundResource(R.drawable.rect_fff4e6_10);
                    break;
                case 1:
                    container.setBackgroundResource(R.drawable.rect_f5f0ff_10);
                    break;
                case 2:
                    container.setBackgroundResource(R.drawable.rect_daf9eb_10);
                    break;
                case 3:
                    container.setBackgroundResource(R.drawable.rect_ffeff1_10);
                    break;
                case 4:
                    container.setBackgroundResource(R.drawable.rect_e8f4ff_10);
                    break;
                default:
                    break;
            }
        }
    }
}
