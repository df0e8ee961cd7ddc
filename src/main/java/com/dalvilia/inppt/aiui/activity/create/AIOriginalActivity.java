/*
 * Collects copy text and a rewrite intensity from the user, then opens CreateResultActivity with
 * the request packed into intent extras. initView wires everything once. The text watcher updates
 * a character counter, the seek bar listener stores its progress in the intensity field, and the
 * buttons open the VIP screen, clear the text or call startRewrite. startRewrite checks login and
 * input before goToResult builds the request map, reading intensity at that moment.
 */
package com.dalvilia.inppt.aiui.activity.create;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.SeekBar;

import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.aiui.activity.create.AIOriginalBinding;
import logging.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AIOriginalActivity extends BaseVBActivity<AIOriginalBinding> {

    /**
     * Set only by the seek bar listener, so it stays 0 until the bar reports a progress change,
     * and that value is what goToResult sends.
     */
    private int intensity;

    /**
     * Inputs shorter than this are not rejected; startRewrite asks the user to confirm instead.
     */
    private static final int MIN_COPY_LENGTH = 50;

    private void setupListeners() {
        getBinding().etContent.addTextChangedListener(createTextWatcher());
        getBinding().seekBar.setOnSeekBarChangeListener(seekBarListener);

        setupTouchListener();
        // VIP status is read once here, so the banner is not hidden if the status changes while
        // this screen stays open.
        if (ChargeManager.getInstance().isVip()) {
            getBinding().vipBanner.setVisibility(View.GONE);
        }
    }

    private void setupClickListeners() {
        getBinding().vipBanner.setOnClickListener(v -> startActivity(new Intent(this, VipCenterActivity.class)));
        getBinding().ivClear.setOnClickListener(v -> getBinding().etContent.setText(""));
        getBinding().btnRewrite.setOnClickListener(v -> startRewrite());
    }

    private void goToResult(String inputStr) {
        // The HashMap is cast to Serializable for putExtra because the Map interface itself is not
        // Serializable; the receiver gets the map under "key2".
        Map<String, Object> map = new HashMap<>();
        map.put("content", inputStr);
        map.put("changetype", 2);
        map.put("intensity", intensity);
        map.put("isNewFormat", true);
        Logger.d(GsonUtils.beanToJson(map));
        Intent intent = new Intent(AIOriginalActivity.this, CreateResultActivity.class);
        intent.putExtra("key", "14019");
        intent.putExtra("key2", (Serializable) map);
        intent.putExtra("key3", title);
        startActivity(intent);
    }

    /**
     * A field rather than a local so setupListeners can attach this instance; only
     * onProgressChanged does any work.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            intensity = progress;
            getBinding().tvIntensity.setText(progress + "");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 1000, e.g. 42 characters gives "42/1000"; the
                // limit itself is not applied here.
                getBinding().tvCount.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        // Stops the parent view from intercepting touches on the edit text so its own scrolling
        // works; returning false lets the edit text still handle the event for focus and cursor.
        getBinding().etContent.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    /**
     * Checks run in a fixed order: login first, so a logged-out user goes to the login screen with
     * no input check, then empty input, then TextValidator, then length. Each failed check before
     * the length check shows a toast and returns.
     */
    private void startRewrite() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        String inputText = getBinding().etContent.getText().toString();
        if (StringUtil.isEmpty(inputText)) {
            ToastUtils.showShort(AIOriginalActivity.this, "请输入文案!");
            return;
        }
        if (!TextValidator.isValid(inputText)) {
            ToastUtils.showShort(AIOriginalActivity.this, "请输入正确需求!");
            return;
        }
        // For example, a 30-character text shows the tip dialog, while 50 or more characters go
        // straight to goToResult.
        if (inputText.length() < MIN_COPY_LENGTH) {

            AiuiDialogs.showTipDialog(this, "提示", "文案过少,改写效果可能不佳,请确认是改写还是继续编辑文案!", "编辑文案", "改写文案", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Only position 1 continues to the result screen; any other choice stays on
                    // this screen so the user can keep editing.
                    if (position == 1) {
                        goToResult(inputText);
                    } else {
                        dismissLoadingDialog();
                    }
                }
            });
        } else {
            goToResult(inputText);
        }
    }

    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleLayout.titleBar, true, true);
        setTitleText("AI改写");
        setupListeners();
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
