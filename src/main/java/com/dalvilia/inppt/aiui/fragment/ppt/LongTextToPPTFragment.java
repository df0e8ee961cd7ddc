/*
 * Collects long text and options for PPT outline generation and hands them to the outline
 * streaming screen. The input may be prefilled from the string argument "key" and is capped at
 * 10000 characters with a live counter. It scrolls inside itself rather than in its parent.
 * Submitting checks for non-empty, valid text and login, then starts the outline activity with the
 * text, the original and input-all flags and a model code read from saved preferences.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.LongTextToPPTBinding2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;
import com.suke.widget.SwitchButton;

/**
 * 长文转PPT
 */
public class LongTextToPPTFragment extends BaseLazyFragment<LongTextToPPTBinding2> {
    /**
     * Starts true to match the original option. Choosing translate also shows the hint view, and
     * choosing original hides it.
     */
    private boolean isOriginal = true;
    /**
     * Mirrors the input-all switch and is sent as IsInputAll; it stays false until the switch
     * fires.
     */
    boolean isInputAll = false;

    private void bindClickListeners() {
        getBinding().guideText.setOnClickListener(view -> AiuiDialogs.showOutlineGuidanceDialog(requireActivity()));
        getBinding().originalOption.setOnClickListener(view -> {
            isOriginal = true;
            switchSelection(getBinding().originalIcon, getBinding().translateIcon);
            getBinding().hintView.setVisibility(View.GONE);
        });
        getBinding().translateOption.setOnClickListener(view -> {
            isOriginal = false;
            switchSelection(getBinding().translateIcon, getBinding().originalIcon);
            getBinding().hintView.setVisibility(View.VISIBLE);
        });
        getBinding().clearButton.setOnClickListener(view -> getBinding().contentInput.getText().clear());
        getBinding().submitButton.setOnClickListener(view -> submitText());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initInput() {
        // Prefilled text comes from the string argument "key"; if the arguments or the key are
        // absent, the input stays empty.
        if (getArguments() != null) {
            String key = getArguments().getString("key");
            if (key != null) {
                getBinding().contentInput.setText(key);
            }
        }
        getBinding().inputAllSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isInputAll = isChecked;
            }
        });
        // setFilters replaces the input's existing filter array with this single length cap.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(10000)};
        getBinding().contentInput.setFilters(filters);
        getBinding().contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the cap, so 250 characters gives "250/10000".
                // Both the filter and the counter count UTF-16 chars.
                getBinding().counterText.setText(s.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getBinding().contentInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking the gesture so long text scrolls inside the input.
                // A move over an input whose text cannot scroll is handed back to the parent.
                getBinding().contentInput.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE
                        && !v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                    getBinding().contentInput.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the input still handle the touch itself, so cursor
                // placement and scrolling keep working.
                return false;
            }
        });
    }

    private void submitText() {
        // Checks run in order: empty text, then TextValidator, then login. Each failure stops with
        // a toast or with the login screen.
        if (getBinding().contentInput.getText().toString().isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        if (!TextValidator.isValid(getBinding().contentInput.getText().toString())) {
            showToast("请输入正确的文本!");
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }
        Intent intent = new Intent(requireContext(), PPTOutlineStreamActivity.class);
        intent.putExtra("LongText", getBinding().contentInput.getText().toString());
        intent.putExtra("IsInputAll", isInputAll);
        intent.putExtra("IsOriginal", isOriginal);
        // The model code comes from saved preferences under ModelCode, with 10002 as the default
        // when none is stored.
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        startActivity(intent);
    }

    /**
     * The first icon gets the selected image and the second the unselected one.
     */
    private void switchSelection(ImageView selectIv, ImageView unselectIv) {
        selectIv.setImageResource(R.mipmap.icon_configure_selected);
        unselectIv.setImageResource(R.mipmap.icon_configure_unselected);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        // ORs in the underline flag so the guide text keeps its existing paint flags.
        getBinding().guideText.setPaintFlags(getBinding().guideText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        bindClickListeners();
    }

    @Override
    protected void onLazyLoad() {
        // The input is set up on the first lazy load, while the click listeners were bound earlier
        // in onInitData.
        initInput();
    }
}
