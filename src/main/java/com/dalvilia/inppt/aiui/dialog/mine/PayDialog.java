/*
 * Shows payment options as a bottom sheet. Tapping an option reports its code to the
 * OnItemsClickListener and dismisses the dialog, while cancel only dismisses it. The listener must
 * be set before any option is tapped, since the click handlers call it directly.
 */
package com.dalvilia.inppt.aiui.dialog.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;

public class PayDialog extends Dialog {

    Context context;
    OnItemsClickListener listener;
    /**
     * Only the value "1" has an effect, and it hides the wxLayout option; the one-argument
     * constructor leaves it null.
     */
    String isSubscribe;

    LinearLayout alipayLayout,wxLayout,googleLayout;
    TextView cancelText;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public PayDialog(@NonNull Context context,String isSubscribe) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.isSubscribe = isSubscribe;
    }

    public void setOnItemsClickListener (OnItemsClickListener l) {
        listener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);

        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            // Full width and content height, anchored to the bottom edge with the BottomAnimStyle
            // window animation.
            window.setGravity(Gravity.BOTTOM);
        }
        alipayLayout = (LinearLayout)findViewById(R.id.m_alipay_ll);
        wxLayout = (LinearLayout)findViewById(R.id.m_wx_ll);
        cancelText = (TextView)findViewById(R.id.m_cancle_tv);
        googleLayout = (LinearLayout)findViewById(R.id.m_google_ll);
        // wxLayout is shown only when the config enables it, sBaseUrl is not "xiaomi2" and
        // isSubscribe is not "1". alipayLayout and googleLayout keep the visibility set in the
        // layout.
        if (ConfigManager.getInstance().isShowWechatPay()){
            if ("xiaomi2".equals(AppConfig2.sBaseUrl) || "1".equals(isSubscribe)){
                wxLayout.setVisibility(View.GONE);
            }else {
                wxLayout.setVisibility(View.VISIBLE);
            }
        }else {
            wxLayout.setVisibility(View.GONE);
        }

        // Codes passed on are 2 for alipayLayout, 1 for wxLayout and 3 for googleLayout.
        alipayLayout.setOnClickListener(v->{
            listener.onItemsClick(2);
            dismiss();
        });
        wxLayout.setOnClickListener(v->{
            listener.onItemsClick(1);
            dismiss();
        });
        googleLayout.setOnClickListener(v->{
            listener.onItemsClick(3);
            dismiss();
        });
        cancelText.setOnClickListener(v->{
            dismiss();
        });
    }
}
