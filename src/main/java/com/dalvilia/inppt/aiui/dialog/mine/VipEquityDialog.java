/*
 * Shows a centered, full-width dialog with the bundled VIP equity image and a close button that
 * dismisses it.
 */
package com.dalvilia.inppt.aiui.dialog.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.utils.StringUtil;

public class VipEquityDialog extends Dialog {
    private static final String VIP_POWER_URL = "https://cdn.example/images/app/powers/vip_power.png";
    ImageView closeButton;
    ImageView equityPic;

    /**
     * Only the themed dialog style is applied here; the context is not stored.
     */
    public VipEquityDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /** 加载VIP权益图片 */
    private void loadEquityImage() {
        StringUtil.isEmpty(ConfigManager.getInstance().getEquityPicUrl());

        // Glide loads the bundled mipmap at its original pixel size instead of scaling it to the
        // ImageView's bounds.
        Glide.with(equityPic)
                .load(R.mipmap.ic_vip_equity_pic)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(equityPic);
    }

    /** 关闭按钮点击 */
    private void bindCloseClick() {
        closeButton.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);

        equityPic = findViewById(R.id.show_equity_pic);
        closeButton = findViewById(R.id.dialog_equity_close);

        Window window = getWindow();
        // Full width and content height, so the image's own height decides the dialog's height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // These calls run after the view lookups above because both helpers use equityPic and
        // closeButton.
        bindCloseClick();
        loadEquityImage();
    }
}
