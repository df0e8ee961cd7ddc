/*
 * Displays VIP purchase plans as selectable cards, using the fuel-bag card when built with
 * item_vip_fuel_bag and the default card otherwise. selectedPosition marks the highlighted card.
 * It is moved with setSelectedPosition, which redraws only the old and new items. The default card
 * also shows a discount badge at checkedPosition for users who are not VIP, plus a per-day price
 * derived from the real price and the duration. Setting month stores it and redraws every item.
 */
package com.dalvilia.inppt.ui.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.adapter.BaseListAdapter;
import com.dalvilia.inppt.aiui.adapter.ItemClickAdapter;
import com.dalvilia.inppt.network.bean.mine.VipProducts;
import com.dalvilia.inppt.utils.Utils;

import java.util.Objects;

/**
 * <p>VIP方案</p>
 */

public class VipProductAdapter extends BaseListAdapter<VipProducts> {
    private static final int VIEW_TYPE_ITEM = 0;
    /**
     * Index of the highlighted card; it starts at 0, so the first plan is selected before any tap.
     */
    private int selectedPosition = 0;
    /**
     * Public index of the card that carries the discount badge in the default layout. Callers may
     * set it directly, and it takes effect at the next bind.
     */
    public int checkedPosition = 0;
    private int month = 0;
    /**
     * -1, or any layout other than item_vip_fuel_bag, selects the default card in
     * onCreateViewHolder.
     */
    private int layoutId=-1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public VipProductAdapter(@NonNull Context context) {
        super(context);
    }

    public VipProductAdapter(@NonNull Context context,int mLayoutId) {
        super(context);
        this.layoutId=mLayoutId;
    }

    @Override
    public int getItemViewType(int position) {
        // Both holder kinds share one view type because the layout choice is fixed per adapter
        // instance, not per item.
        return VIEW_TYPE_ITEM;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ItemClickAdapter<?>.BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder kind depends only on the layout passed to the constructor; viewType is
        // ignored.
        if (layoutId==R.layout.item_vip_fuel_bag){
            return new FuelBagViewHolder();
        }else{
            return new DefaultVipViewHolder();
        }

    }

    /**
     * Card for fuel-bag plans. A selected card gets the gradient, the check mark and dark text;
     * otherwise it gets a white stroked frame and brown text.
     */
    private final class FuelBagViewHolder extends BaseHolder {

        private final FrameLayout bagLayout;
        private final TextView timeView, priceView,priceSignView;
        private final ImageView discountView, checkedView;

        public FuelBagViewHolder() {
            super(R.layout.item_vip_fuel_bag);
            this.bagLayout = findViewById(R.id.m_fue_bag_fl);
            this.timeView = findViewById(R.id.m_time_tv);
            this.priceView = findViewById(R.id.m_price_tv);
            this.priceSignView = findViewById(R.id.m_price_sign_tv);
            this.discountView = findViewById(R.id.m_discounts_iv);
            this.checkedView = findViewById(R.id.m_checked_iv);
        }

        @Override
        public void bind(final int position) {
            VipProducts item  = getItem(position);

            // Both branches set the background, the check mark and every text color, since a
            // recycled holder may have been selected before.
            if(selectedPosition ==position){
                bagLayout.setBackgroundResource(R.drawable.gradient_ffe7da_fff5f0_ffdcc9_r15_50_15_15);
                checkedView.setVisibility(View.VISIBLE);
                timeView.setTextColor(getResources().getColor(R.color.c_222222));
                priceView.setTextColor(getResources().getColor(R.color.c_222222));
                priceSignView.setTextColor(getResources().getColor(R.color.c_222222));
            }else{
                bagLayout.setBackgroundResource(R.drawable.stoke_white_eddbc7_r15_50_15_15);
                checkedView.setVisibility(View.INVISIBLE);
                timeView.setTextColor(getResources().getColor(R.color.c_8c653a));
                priceView.setTextColor(getResources().getColor(R.color.c_8c653a));
                priceSignView.setTextColor(getResources().getColor(R.color.c_8c653a));
            }

            // In this card the discount badge marks only the product named oil.senior, not
            // checkedPosition.
            if("oil.senior".equals(item.getProductname())){
                discountView.setVisibility(View.VISIBLE);
            }else{
                discountView.setVisibility(View.INVISIBLE);
            }

            timeView.setText(item.getTitle());
            // Utils.setFormat applies the #.## pattern to the real price string.
            priceView.setText(Utils.setFormat("#.##",item.getRealprice()));

        }


    }
    /**
     * Default plan card, which adds a tip line with the per-day price.
     */
    private final class DefaultVipViewHolder extends BaseHolder {

        private final FrameLayout bagLayout;
        private final TextView timeView, tipView,priceView,priceSignView;
        private final ImageView discountView, checkedView;

        private DefaultVipViewHolder() {
            super(R.layout.item_vip_default);
            this.bagLayout = findViewById(R.id.m_vip_fl);
            this.timeView = findViewById(R.id.m_time_tv);
            this.tipView = findViewById(R.id.m_tip_tv);
            this.priceView = findViewById(R.id.m_price_tv);
            this.priceSignView = findViewById(R.id.m_price_sign_tv);
            this.discountView = findViewById(R.id.m_discounts_iv);
            this.checkedView = findViewById(R.id.m_checked_iv);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(final int position) {
            VipProducts item  = getItem(position);

            if(selectedPosition ==position){
                bagLayout.setBackgroundResource(R.drawable.gradient_ffe7da_fff5f0_ffdcc9_r15_50_15_15);
                checkedView.setVisibility(View.VISIBLE);
                timeView.setTextColor(getResources().getColor(R.color.c_222222));
                priceView.setTextColor(getResources().getColor(R.color.c_222222));
                priceSignView.setTextColor(getResources().getColor(R.color.c_222222));
                tipView.setTextColor(getResources().getColor(R.color.c_867868));
            }else{
                bagLayout.setBackgroundResource(R.drawable.stoke_white_eddbc7_r15_50_15_15);
                checkedView.setVisibility(View.INVISIBLE);
                timeView.setTextColor(getResources().getColor(R.color.c_8c653a));
                priceView.setTextColor(getResources().getColor(R.color.c_8c653a));
                priceSignView.setTextColor(getResources().getColor(R.color.c_8c653a));
                tipView.setTextColor(getResources().getColor(R.color.c_8c653a));
            }

            // The badge shows only for users who are not VIP, and only on checkedPosition; VIP
            // users never see it.
            if(!com.dalvilia.inppt.manager.mine.ChargeManager.getInstance().isVip()){
                if(position ==checkedPosition){
                    discountView.setVisibility(View.VISIBLE);
                }else{
                    discountView.setVisibility(View.INVISIBLE);
                }
            }else{
                discountView.setVisibility(View.INVISIBLE);
            }

            timeView.setText(item.getTitle());
            priceView.setText(Utils.setFormat("#.##",item.getRealprice()));

            // The tip is computed only when duration, product name and real price are all present.
            // These checks keep the parse and the division below from running on missing fields.
            if(item.getDuration() != null && item.getProductname() != null && !TextUtils.isEmpty(item.getRealprice())){
                // Lifetime plans, whose product name contains "life", show a fixed 0.01 per day
                // instead of a division.
                if(Objects.requireNonNull(item.getProductname()).contains("life")){
                    tipView.setText("0.01元/天");
                }else {
                    // The per-day price is the real price divided by the duration; for example, a
                    // price of "30" over 30 gives 1.0. It is then formatted with #.## before the
                    // yuan-per-day suffix is added.
                    float day = Float.parseFloat(item.getRealprice())/ item.getDuration();
                    String format = Utils.setFormat("#.##", day + "");
                    tipView.setText(format + "元/天");
                }
            }

        }
    }

    /**
     * Moves the highlight only when the new index lies inside the data. An index at or past the
     * size leaves everything unchanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        if(getData() !=null && getData().size()>selectedPosition){
            this.selectedPosition = selectedPosition;
            notifyItemChanged(selectedPosition);
            // The old card is redrawn too, so its highlight is removed. It is skipped when it was
            // -1 or when the list has since shrunk below it. Example: with three plans and
            // selection 0, calling with 2 redraws items 2 and 0, while calling with 5 does
            // nothing.
            if(oldPosition !=-1 && getData().size()>oldPosition){
                notifyItemChanged(oldPosition);
            }
        }
    }

}
