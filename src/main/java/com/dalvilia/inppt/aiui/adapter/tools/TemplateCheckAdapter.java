/*
 * Shows TextBean titles as toggle chips whose look follows each bean's selected flag. The adapter
 * keeps no selection of its own. Callers change selected on the beans and rebind, and bind paints
 * each chip as checked or unchecked from that flag.
 */
package com.dalvilia.inppt.aiui.adapter.tools;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.adapter.BaseListAdapter;
import com.dalvilia.inppt.network.bean.TextBean;

import java.util.List;

public class TemplateCheckAdapter extends BaseListAdapter<TextBean> {
    private int itemLayout = R.layout.adapter_template_check_sub;

    public TemplateCheckAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setData(@Nullable List<TextBean> data) {
        super.setData(data);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckViewHolder();
    }

    private final class CheckViewHolder extends BaseHolder {
        /**
         * Found once per holder, after BaseHolder has been given the item layout.
         */
        private final TextView titleView = findViewById(R.id.m_title_tv);
        private final LinearLayout container = findViewById(R.id.m_title_ll);

        private CheckViewHolder() {
            super(itemLayout);
        }

        @Override
        public void bind(int position) {
            TextBean info = getItem(position);
            titleView.setText(info.title);
            // Both branches set the background and the text colour, so a recycled chip always
            // matches its current bean rather than the one it showed before.
            if (info.selected) {
                container.setBackgroundResource(R.drawable.stoke_white_1d9e4a_r10);
                titleView.setTextColor(getContext().getResources().getColor(R.color.c_1d9e4a));
            } else {
                container.setBackgroundResource(R.drawable.rect_f4f4f4_10);
                titleView.setTextColor(getContext().getResources().getColor(R.color.c_3d3d3d));
            }
        }
    }
}
