/*
 * Dialog that shows the VIP agreement links before purchase and reports confirmation to a
 * callback. onCreate picks one of two texts from isSubscribe: "1" shows two bracketed titles
 * linking to the agreement and auto-cost URLs, and anything else shows only the first. Both titles
 * open HelpActivity. The confirm view calls the callback and closes, while the close icon only
 * closes.
 */
package com.dalvilia.inppt.aiui.dialog.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvero.common.utils.StringUtils;
import com.fenvero.common.widget.GradientView;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.inppt.network.interfaces.OnCallBackListener;
import com.dalvilia.inppt.utils.Utils;

public class VipAgreementDialog extends Dialog {

    GradientView confirmView;
    ImageView closeIv;
    TextView agreementTv;
    /**
     * Cast to Activity by both link spans, so the dialog must be built with an Activity.
     */
    Context context;
    OnCallBackListener callBack;
    /**
     * Read only in onCreate, so it must be set before the dialog is first shown.
     */
    String isSubscribe;//1需要续费才需要显示

    public VipAgreementDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setCallBack(OnCallBackListener callBack) {
        this.callBack = callBack;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);


        closeIv = findViewById(R.id.m_cancel_iv);
        agreementTv = findViewById(R.id.m_xie_yi_tv);
        confirmView = findViewById(R.id.m_sure_tv);

        // Null or empty is treated as "0", which also keeps the equals call below from running on
        // null.
        if(StringUtils.isEmpty(isSubscribe)){
            isSubscribe ="0";
        }

        if(isSubscribe.equals("1")){
            SpannableStringBuilder builder = new SpannableStringBuilder("开通前请阅读《会员协议》和《续费协议》");

            ForegroundColorSpan memberColor = new ForegroundColorSpan(Color.parseColor("#E86F0B"));
            ForegroundColorSpan autoCoatColor = new ForegroundColorSpan(Color.parseColor("#E86F0B"));
            // Offsets are fixed character positions in the literal. The first 《 is at index 6 and
            // its 》 at 11, so 6 to 12 covers the first title; the second runs from 13 to 18, so 13
            // to 19. Changing the text means recounting these.
            builder.setSpan(memberSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(autoCostSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(memberColor, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(autoCoatColor, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTv.setText(builder);
        }else{
            SpannableStringBuilder builder = new SpannableStringBuilder("开通前请阅读《会员协议》");

            ForegroundColorSpan memberColor = new ForegroundColorSpan(Color.parseColor("#E86F0B"));

            builder.setSpan(memberSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(memberColor, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTv.setText(builder);
        }

        // callBack must be set before confirm is tapped, since it is invoked without a check; it
        // runs before dismiss.
        confirmView.setOnClickListener(v -> {
            callBack.callBack();
            dismiss();
        });

        closeIv.setOnClickListener(v -> {
            dismiss();
        });

    }


    /**
     * Field initializers are created with the instance, so both spans exist by the time onCreate
     * attaches them.
     */
    ClickableSpan memberSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle((Activity) context, "", Utils.getAgreementUrl());
        }
    };
    ClickableSpan autoCostSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle((Activity) context, "", Utils.getAutoCostUrl());
        }
    };
}
