/*
 * Centered dialog that presents a coupon against a VIP product. It shows the struck-through
 * original price, the real price minus the coupon amount, the coupon amount and a live countdown
 * to the coupon's end time. setCoupon and setVipProduct must be called before the dialog is shown,
 * because onCreate renders them once and leaves the layout defaults if either is null. The coupon
 * is stored under "vip_coupon" and announced on the RxBus "refresh" tag the first time it is shown
 * or paid. Any parse or runtime failure clears that entry, logs to UmengUtil and closes the
 * dialog.
 */
package com.dalvilia.inppt.aiui.dialog.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.dalvilia.baseutils.utils.DateTimeUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.network.bean.CouponInfos;
import com.dalvilia.inppt.network.bean.mine.VipProducts;
import com.dalvilia.inppt.network.interfaces.OnPayClickListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.utils.Utils;

import logging.Logger;

public class UseCouponDialog extends Dialog {
    private CouponInfos coupon;
    private com.dalvilia.inppt.network.bean.mine.VipProducts vipProduct;
    private TextView originalPriceTv, discountPriceTv, couponPriceTv;
    private ImageView closeIv, payIv;
    private CountdownView countdownView;
    private OnPayClickListener payClickListener;

    public UseCouponDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @SuppressLint("")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);

        // Views must be bound before refreshPrices, which writes the prices and starts the
        // countdown on them.
        setWindowStyle();
        bindViews();
        refreshPrices();
        bindClickListeners();
    }

    private void setWindowStyle() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }
    }

    private void bindViews() {
        countdownView = findViewById(R.id.m_coupon_time_tv);
        originalPriceTv = findViewById(R.id.m_original_price_tv);
        discountPriceTv = findViewById(R.id.m_discount_price_tv);
        couponPriceTv = findViewById(R.id.m_coupon_price_tv);
        payIv = findViewById(R.id.m_pay_iv);
        closeIv = findViewById(R.id.m_close_iv);
    }

    @SuppressLint("")
    private void refreshPrices() {
        try {
            // Returns silently when either input is missing. initTimes runs before startCountdown
            // because it fills end_time, which the countdown parses.
            if (coupon == null || vipProduct == null) return;

            initTimes();
            startCountdown();

            Integer orginalprice = vipProduct.getOrginalprice();
            String price = coupon.price;

            if (orginalprice == null || price == null) return;

            try {
                double priceValue = Double.parseDouble(price);
                // Real price and coupon price are parsed as floats and rounded: real price "30"
                // minus price "5.5" gives 24.5, which Math.round turns into 25.
                long discountPrice = Math.round(Float.parseFloat(vipProduct.getRealprice()) - Float.parseFloat(price));

                SpannableString ss = new SpannableString(String.valueOf(orginalprice));
                ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                originalPriceTv.setText(ss);
                discountPriceTv.setText(String.valueOf(discountPrice));
                couponPriceTv.setText(Utils.setFormat("#.##", String.valueOf(priceValue)));
                // Reached only if all parsing succeeded; on failure handleError removes any stored
                // coupon instead.
                saveCoupon();
            } catch (NumberFormatException e) {
                Logger.e("" + coupon.price);
                handleError(e);
            }
        } catch (Exception e) {
            Logger.e(e);
            handleError(e);
        }
    }

    /**
     * 保存优惠券并通过 RxBus 发送
     * Send coupon.
     */
    private void saveCoupon() {
        // 如果没有保存过优惠券
        if (StringUtil.isEmpty((String) com.dalvilia.inppt.utils.SPUtils.get("vip_coupon", ""))) {
            // Writes only when nothing is stored yet, so the first saved coupon is kept and later
            // dialogs neither replace it nor post again.
            SPUtils.put("vip_coupon", new Gson().toJson(coupon));
            EventPayload payload = new EventPayload("coupon_get");
            payload.setCoupon(coupon);
            com.hwangjr.rxbus.RxBus.get().post("refresh", payload);
        }
    }

    /**
     * Drops the stored coupon, logs the message together with the coupon as JSON, and closes the
     * dialog.
     */
    private void handleError(Exception e) {
        SPUtils.remove("vip_coupon");
        UmengUtil.exportEventLog("UseCouponDialog", e.getMessage() + ";" + GsonUtils.beanToJson(coupon));
        dismiss();
    }

    private void startCountdown() {
        // The total span in seconds selects the display: only spans of 86400 seconds or more show
        // days, and both shorter ranges show hours, minutes and seconds.
        long seconds = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
        DynamicConfig.Builder config = new DynamicConfig.Builder();
        if (seconds < 3600) {
            config.setShowDay(false)
                    .setShowHour(true)
                    .setShowMinute(true)
                    .setShowSecond(true)
                    .setShowMillisecond(false);
        } else if (seconds < 86400) {
            config.setShowDay(false)
                    .setShowHour(true)
                    .setShowMinute(true)
                    .setShowSecond(true)
                    .setShowMillisecond(false);
        } else {
            config.setShowDay(true)
                    .setShowHour(true)
                    .setShowMinute(true)
                    .setShowSecond(true)
                    .setShowMillisecond(false);
        }
        DynamicConfig dc = config.build();
        countdownView.dynamicShow(dc);

        // Remaining time is the end time minus the current epoch second, converted to
        // milliseconds: end 1500 and now 1200 give 300 s, so start(300000).
        long lag = (Long.parseLong(coupon.end_time) - (System.currentTimeMillis() / 1000));
        countdownView.start(lag * 1000);

        // When the countdown finishes, a "coupon_over" payload is posted on the same "refresh"
        // tag.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                EventPayload payload = new EventPayload("coupon_over");
                com.hwangjr.rxbus.RxBus.get().post("refresh", payload);
            }
        });
    }

    /**
     * Fills times only when end_time is empty, so a coupon object that already has end_time keeps
     * it. The end becomes the earlier of now plus ConfigManager's coupon term and the coupon's
     * endtime parsed as yyyy-MM-dd HH:mm:ss. For example, start 1000 with term 600 gives 1600, and
     * an order end of 1500 wins because 1500 - 1600 is not positive.
     */
    private void initTimes() {
        if (StringUtil.isEmpty(coupon.end_time)) {
            coupon.start_time = String.valueOf(System.currentTimeMillis() / 1000);
            int maxTerm = ConfigManager.getInstance().getCoupouTime();
            long successEndTime = Long.parseLong(coupon.start_time) + maxTerm;
            coupon.end_time = successEndTime + "";
            long orderEndTime = Long.parseLong(DateTimeUtils.parseDateToSeconds(coupon.endtime, "yyyy-MM-dd HH:mm:ss"));

            if (orderEndTime - successEndTime > 0) {
                coupon.end_time = successEndTime + "";
            } else {
                coupon.end_time = orderEndTime + "";
            }
        }
    }

    /**
     * Saves the coupon before notifying the listener, then closes; the pay view still closes the
     * dialog if no listener is set.
     */
    private void onPayClicked() {
        saveCouponOnPay();
        if (payClickListener != null) {
            payClickListener.onPayClick();
        }
        dismiss();
    }

    public void setVipProduct(VipProducts vipData) {
        this.vipProduct = vipData;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    /**
     * Same guarded save as saveCoupon, so paying stores the coupon again if handleError removed
     * it.
     */
    private void saveCouponOnPay() {
        if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
            SPUtils.put("vip_coupon", new Gson().toJson(coupon));
            EventPayload payload = new EventPayload("coupon_get");
            payload.setCoupon(coupon);
            com.hwangjr.rxbus.RxBus.get().post("refresh", payload);
        }
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        payClickListener = onPayClickListener;
    }

    private void bindClickListeners() {
        payIv.setOnClickListener(v -> onPayClicked());
        closeIv.setOnClickListener(v -> dismiss());
    }
}
