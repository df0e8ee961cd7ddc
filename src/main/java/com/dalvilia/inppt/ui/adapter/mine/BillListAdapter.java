/*
 * Binds a list of bill history entries to rows of an AdapterView, inflating each row once and
 * reusing it through a view holder kept in its tag. setBills supplies the list and getCount reads
 * it, so rows appear only after a list is set. On each bind the entry's type is parsed to choose a
 * label and the fee text. Invoice types 12 to 14 also get a highlighted label, a caption chosen by
 * state and a visible report link, which opens the report screen for signed-in users.
 */
package com.dalvilia.inppt.ui.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.ReportActivity;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.mine.Bills;

import java.util.List;

public class BillListAdapter extends BaseAdapter {
    Context context;
    /**
     * Null until setBills is called, and getCount reports zero until then.
     */
    List<Bills.HistoryBean> bills;

    public BillListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Stores the reference without notifying observers, so the caller must call
     * notifyDataSetChanged before visible rows refresh.
     */
    public void setBills(List<Bills.HistoryBean> billList) {
        this.bills = billList;

    }

    @Override
    public int getCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public Object getItem(int i) {

        return bills.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BillViewHolder holder;
        // A null view means there is no recycled row to reuse. Otherwise the holder stored in its
        // tag is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_bill, null);
            holder = new BillViewHolder();
            holder.timeView = view.findViewById(R.id.m_time_tv);
            holder.descView = view.findViewById(R.id.m_desc_tv);
            holder.tradeView = view.findViewById(R.id.m_trade_tv);
            holder.coinsView = view.findViewById(R.id.m_coins_tv);
            holder.typeView = view.findViewById(R.id.m_type_tv);
            holder.reportView = view.findViewById(R.id.m_problem_tv);
            // These defaults are read from the freshly inflated layout once, before any bind
            // changes them, so recycled rows can be reset to the layout's own look.
            holder.reportVisibility = holder.reportView.getVisibility();
            holder.typeColors = holder.typeView.getTextColors();
            holder.typeBackground = holder.typeView.getBackground();
            view.setTag(holder);
        } else {
            holder = (BillViewHolder) view.getTag();
        }
        // The type string must parse as an int, and a null or non-numeric type throws
        // NumberFormatException. For example, "13" gives 13 and takes the invoice branch.
        int type = Integer.parseInt(bills.get(i).getType());
        // Type 15 hides the fee, so the fee is made visible again before the switch.
        holder.coinsView.setVisibility(View.VISIBLE);
        // Restored on every bind because types 12 to 14 change them.
        holder.reportView.setVisibility(holder.reportVisibility);
        holder.typeView.setTextColor(holder.typeColors);
        holder.typeView.setBackground(holder.typeBackground);
        switch (type) {
            case 18:
                holder.coinsView.setText(bills.get(i).getFee() + "元");
                holder.typeView.setText("真人配音");
                break;
            case 12:
            case 13:
            case 14:
                holder.coinsView.setText(bills.get(i).getFee() + "元");
                holder.typeView.setText("开发票");
                holder.reportView.setVisibility(View.VISIBLE);
                holder.typeView.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.typeView.setBackgroundResource(R.drawable.rect_theme_7);
                // The state picks the caption, so "2" gives 已驳回. A null or unlisted state keeps
                // the 开发票 text set a few lines above.
                if ("1".equals(bills.get(i).getState())) {
                    holder.typeView.setText("审核中");
                } else if ("2".equals(bills.get(i).getState())) {
                    holder.typeView.setText("已驳回");
                } else if ("3".equals(bills.get(i).getState())) {
                    holder.typeView.setText("已开票");
                } else if ("0".equals(bills.get(i).getState())) {
                    holder.typeView.setText("开发票");
                }
                break;
            case 15:
                holder.typeView.setText("会员导出");
                holder.coinsView.setVisibility(View.GONE);
                break;
            default:
                holder.typeView.setText("客服更新");
                // Other types show the fee without the currency suffix that the branches above
                // add, and keep the default label look restored before the switch.
                holder.coinsView.setText(bills.get(i).getFee());
                break;
        }

        holder.descView.setText(bills.get(i).getDescription());
        holder.timeView.setText(bills.get(i).getTime());
        holder.tradeView.setText("流水号:" + bills.get(i).getTradeno());

        // A new listener is attached on every bind. It does not depend on the row, so every
        // visible report link opens the same screen. Logged-out users get a toast and nothing is
        // started.
        holder.reportView.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLoggedIn()) {
                ToastUtils.show(context, "请先登录");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, ReportActivity.class);
            context.startActivity(intent);

        });

        return view;
    }


    /**
     * Caches the row's views together with the layout defaults captured when the row is inflated.
     */
    private static class BillViewHolder {

        TextView typeView;
        TextView coinsView;
        TextView reportView;
        TextView descView;
        TextView timeView;

        TextView tradeView;

        int reportVisibility;
        ColorStateList typeColors;
        Drawable typeBackground;

    }
}
