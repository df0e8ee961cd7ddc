/*
 * Feeds a RecyclerView with a list of drawable resource ids and makes it look endless: it reports
 * a huge count and wraps each position back into the list by modulo.
 */
package com.dalvilia.inppt.ui.adapter.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.R;

import java.util.List;

public class EquityAdapter extends RecyclerView.Adapter<EquityAdapter.EquityViewHolder> {
    private List<Integer> equityList;

    public EquityAdapter(List<Integer> equityList) {
        this.equityList = equityList;
    }

    @Override
    public EquityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_equity, viewGroup, false);
        return new EquityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list must report zero, both so the view shows nothing and because the modulo in
        // onBindViewHolder would divide by zero.
        if (equityList.isEmpty()) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Position 7 with three ids gives 7 % 3 = 1, so the second image is shown.
     */
    @Override
    public void onBindViewHolder(EquityViewHolder holder, int position) {
        // 根据position取模来获取数据源中的元素
        holder.imageView.setImageResource(equityList.get(position % equityList.size()));
    }

    static class EquityViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        EquityViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.equity_image);
        }
    }
}
