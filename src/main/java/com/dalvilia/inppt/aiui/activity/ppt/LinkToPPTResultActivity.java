/*
 * Shows text extracted from a link in an editable box so the user can correct it before generating
 * an outline. The model code and the outline-structure flag arrive from the caller and pass
 * straight through to the outline streaming screen, together with whatever the box holds when
 * generate is pressed.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.LinkToPPTResultBinding;

import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.utils.StringUtil;

public class LinkToPPTResultActivity extends BaseVBActivity<LinkToPPTResultBinding> {
    private String longText;
    private boolean isOriginal;
    private String modelCode;

    /**
     * Each value is read once, at view setup. A missing "IsOriginal" extra defaults to false, and
     * the box is pre-filled with the incoming text.
     */
    private void readExtras() {
        longText = getIntent().getStringExtra("LongText");
        isOriginal = getIntent().getBooleanExtra("IsOriginal", false);
        modelCode = getIntent().getStringExtra("ModelCode");
        getBinding().contentEdit.setText(longText);
    }

    private void bindListeners() {
        getBinding().generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOutlineStream();
            }
        });
    }

    private void startOutlineStream() {
        // The text is read from the box, not from longText, so the user's edits are what get sent
        // on.
        if (StringUtil.isEmpty(getBinding().contentEdit.getText().toString())) {
            showToast("请输入您想要输入的内容");
        } else {
            Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
            intent.putExtra("LongText", getBinding().contentEdit.getText().toString());
            intent.putExtra("ModelCode", modelCode);
            intent.putExtra("IsOriginal", isOriginal);
            // This screen always sends false, unlike the long-text screen, which forwards its own
            // field.
            intent.putExtra("IsInputAll", false);
            startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarView(getBinding().titleBar.statusBarView).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true)
                .keyboardMode(16).init();
        setTitleText("提取结果");
        readExtras();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
