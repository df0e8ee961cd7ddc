/*
 * Bottom-sheet dialog that redeems a typed coupon code for the logged-in user. Tapping pay checks
 * the field and sends logged-out users to login. Otherwise it calls exchangeCoupon, which posts
 * the code as JSON and shows a progress dialog while waiting. On either outcome it toasts, closes
 * the progress dialog and then this dialog; success also asks VipManager to refresh VIP info.
 */
package com.dalvilia.inppt.aiui.dialog.mine;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.pay.VipManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;

import java.util.HashMap;

import coinapi.ClipboardContract;

public class CashCouponDialog extends Dialog implements ClipboardContract {


    /**
     * Constructor context, kept because the login path casts it to Activity, so the dialog must be
     * created with an Activity if a logged-out user can tap pay.
     */
    Context context;

    ImageView closeButton;
    TextView payButton;

    EditText couponEdit;

    ProgressDialog progressDialog;

    public CashCouponDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash_coupon);
        Window win = this.getWindow();
        if (null != win) {
            // Sets full width with height fitted to content, anchors the dialog at the bottom and
            // uses the bottom animation style; all of this is skipped when the dialog has no
            // window.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            win.setWindowAnimations(com.dalvilia.inppt.R.style.BottomAnimStyle);//设置窗口弹出动画
            win.setGravity(Gravity.BOTTOM);//设置窗口位于底部。
        }
        couponEdit = findViewById(R.id.m_coupon_et);
        closeButton = findViewById(R.id.m_close_iv);

        payButton = findViewById(R.id.m_pay_tv);
        payButton.setOnClickListener(v -> {
            // An empty field stops here with a toast, before any login check or request.
            if (StringUtil.isEmpty(couponEdit.getText().toString())) {
                ToastUtils.show(context, "");
                return;
            }

            if (UserManager.getInstance().isLogin()) {
                exchangeCoupon();
            } else {
                Utils.goLogin((Activity) context);
            }
        });
        closeButton.setOnClickListener(v -> {
            dismiss();
        });

    }


    /**
     * Re-reads the field instead of relying on the click check, builds {"code": text} with Gson
     * and sends it with request code "1140". progressDialog is assigned before the call so both
     * callbacks can close it.
     */
    private void exchangeCoupon() {
        String code = couponEdit.getText().toString();
        if (StringUtil.isEmpty(code)) {
            showToast("");
            return;
        }
        progressDialog = ProgressDialog.show(context, null, "兑换中，请稍候...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        String json = new Gson().toJson(params);
        NetRequestUtil.httpRequest(getContext(), "1140", json, new BizCallBackListener() {
            @Override
            public void onFailed(String result) {
                // A non-empty server message is shown as is, otherwise the fixed fallback toast;
                // in both callbacks the progress dialog closes before this dialog.
                if (!StringUtil.isEmpty(result)) {
                    showToast(result);
                } else showToast("");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                dismiss();
            }

            @Override
            public void onSuccess(String result) {
                // Success does not read result; it only triggers a VIP info refresh, then toasts
                // and closes like the failure path.
                VipManager.getInstance(context).refreshVipInfo("", null);
                showToast("");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                dismiss();
            }
        });
    }

}
