/*
 * Lists subscription history entries with a title, a fee in yuan and a time, plus an action label
 * whose text and style follow the entry's status. The no-argument constructor registers the feed
 * and type views for child clicks, so a handler can tell which one was tapped. The constructor
 * that takes a layout registers none.
 */
package com.dalvilia.inppt.ui.adapter.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.mine.Bills;

/**
 * Description : 订阅列表适配器
 */
public class SubscribeAdapter extends BaseQuickAdapter<Bills.HistoryBean, SubscribeAdapter.SubscribeViewHolder> {
    public SubscribeAdapter() {
        super(R.layout.item_ali_subscribe);
        addChildClickViewIds(R.id.feed_tv,R.id.type_tv);
    }

    public SubscribeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull SubscribeViewHolder helper, Bills.HistoryBean item) {
        helper.titleView.setText(item.getTitle());
        // The fee goes in through %s, so it appears as its string form followed by the yuan sign;
        // for example, 9.9 becomes "9.9元".
        helper.coinsView.setText(String.format("%s元",item.getFee()));
        helper.tradeView.setText(item.getTime());

        // Status "1" shows a white "cancel subscription" label on the theme background. Any other
        // status, including null, shows a gray "expired" label on white. Both branches set text,
        // color and background, so a recycled row never mixes the two styles.
        if("1".equals(item.getStatus())){
            helper.typeView.setText("取消订阅");
            helper.typeView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            helper.typeView.setBackgroundResource(R.drawable.rect_theme_10);
        }else{
            helper.typeView.setText("已失效");
            helper.typeView.setTextColor(ContextCompat.getColor(getContext(),R.color.txt_gray));
            helper.typeView.setBackgroundResource(R.drawable.rect_white_10);
        }

    }

    static class SubscribeViewHolder extends BaseViewHolder {
        final TextView titleView,tradeView,coinsView,typeView,tipView,feedView;

        public SubscribeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.desc);
            tradeView = itemView.findViewById(R.id.trade);
            coinsView = itemView.findViewById(R.id.coins);
            typeView = itemView.findViewById(R.id.type_tv);
            tipView = itemView.findViewById(R.id.m_tip_tv);
            feedView = itemView.findViewById(R.id.feed_tv);
        }
    }

}
