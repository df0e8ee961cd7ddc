/*
 * Lists rights records, showing each record's description, its time and a signed quantity. The
 * sign depends on the record type and on the quantity's own text.
 */
package com.dalvilia.inppt.ui.adapter.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.mine.Record;

public class RightsRecordAdapter extends BaseQuickAdapter<Record, RightsRecordAdapter.RecordViewHolder> {
    static class RecordViewHolder extends BaseViewHolder {
        /**
         * Views are found once in the constructor and reused on every bind.
         */
        final TextView titleView,timeView,rightView;

        public RecordViewHolder(@NonNull View view) {
            super(view);
            this.titleView = view.findViewById(R.id.m_title_tv);
            this.timeView = view.findViewById(R.id.m_time_tv);
            this.rightView = view.findViewById(R.id.m_right_tv);
        }
    }

    public RightsRecordAdapter() {
        super(R.layout.item_rights_records);
    }

    public RightsRecordAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(@NonNull RecordViewHolder holder, Record item) {
        holder.titleView.setText(item.getDesc());
        holder.timeView.setText(item.getTimeStr());

        // Type 201 always gets a leading minus; for example, quantity 5 shows "-5".
        if (item.getRecordtype() == 201){
            holder.rightView.setText("-"+item.getQuantity());
        }else {
            // Other types keep a minus that is already present and add a plus otherwise: -3 shows
            // "-3", and 3 shows "+3".
            if(String.valueOf(item.getQuantity()).startsWith("-")){
                holder.rightView.setText(""+item.getQuantity());
            }else {
                holder.rightView.setText("+"+item.getQuantity());
            }
        }
    }
}
