/*
 * Turns a prompt-to-PPT sort configuration, found by the "key" argument, into a form of input rows
 * and forwards the entries to the outline screen. On lazy load it reads the argument, builds one
 * row per creater of type 2 from SortInfoCache, then creates the model dialog whose choice is
 * shown in the header. Row watchers keep inputValues in step with the text. Submit reads it to
 * check the required starred fields, then checks login and VIP. Only after all of these pass does
 * jumpToOutline pack the values, project type and selected model code into an Intent.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.PromptToPptBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.ppt.ModelSelectDialog;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.SortInfoCache;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.ppt.CreaterInfo;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.bean.ppt.PPTSortInfo;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PromptToPptFragment extends BaseLazyFragment<PromptToPptBinding>  {
    /**
     * Taken from the "key" argument; it selects the sort configuration and appears in the not-open
     * toast.
     */
    private String key;
    private String projectType = "";
    /**
     * Stays null when the lookup fails, and submit then reports a configuration error.
     */
    private List<CreaterInfo> creaters;
    private String title;

    /**
     * Current text per creater key, prefilled with empty strings by loadSortInfo when the first
     * creater has a key and updated on every text change.
     */
    private HashMap<String, String> inputValues = new HashMap<>();

    private List<Integer> promptIndexes = new ArrayList<>();
    /**
     * Keys of starred creaters that have a key; submit requires each of these to hold non-blank
     * text.
     */
    private List<String> keys = new ArrayList<>();
    private List<String> values = new ArrayList<>();

    // 模型选择相关变量
    private ModelSelectDialog modelDialog;

    /**
     * Dismissing a still-showing dialog before super keeps its window from outliving the host
     * activity.
     */
    @Override
    public void onDestroy() {
        if (modelDialog != null && modelDialog.isShowing()) {
            modelDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        bindClickListeners();
    }

    @Override
    protected void onLazyLoad() {
        Bundle args = getArguments();
        if (args != null) {
            key = args.getString("key");
        }
        // initModelDialog runs even when loadSortInfo returns early, so the model header is filled
        // in either way.
        loadSortInfo();
        initModelDialog();
    }

    /**
     * Inflates one layout_input row for a creater, applies its title, hint, length cap, keyboard
     * and height, wires the clear button, watcher and touch handling, then appends it to
     * contentLayout.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addInputView(int index, CreaterInfo createrInfo) {
        View contentItemView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_input, null);
        TextView nameTv = contentItemView.findViewById(R.id.m_name_tv);
        EditText inputEt = contentItemView.findViewById(R.id.m_input_et);
        TextView clearTv = contentItemView.findViewById(R.id.m_clear_tv);
        TextView sizeTv = contentItemView.findViewById(R.id.m_size_tv);
        nameTv.setText(createrInfo.title);
        // Starred creaters are the required ones: those with a key join keys for the submit check,
        // and those without one record their promptIndex instead.
        if (createrInfo.isShowStar) {
            if (createrInfo.key != null) {
                keys.add(createrInfo.key);
            } else {
                promptIndexes.add(createrInfo.promptIndex);
            }
        }
        inputEt.setHint(createrInfo.hintStr);
        // The counter starts at "0/limit"; a LengthFilter caps input only for a positive limit, so
        // limit 0 shows "0/0" with no cap.
        if (createrInfo.isLimitNumber) {
            sizeTv.setVisibility(View.VISIBLE);
            sizeTv.setText("0/" + createrInfo.limit);
            if (createrInfo.limit > 0) {
                inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(createrInfo.limit)});
            }
        } else {
            sizeTv.setVisibility(View.GONE);
        }
        if (createrInfo.isNumber) {
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // A configured height becomes a minimum height in pixels while the height still wraps
        // content, so the field can grow; only fields taller than 140 dp get a clear button.
        if (createrInfo.inputHeight != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            inputEt.setMinHeight(Utils.dip2px(requireContext(), createrInfo.inputHeight));
            inputEt.setLayoutParams(layoutParams);
            if (createrInfo.inputHeight > 140) {
                clearTv.setVisibility(View.VISIBLE);
                clearTv.setOnClickListener(v -> {
                    if (inputEt.getText().toString().isEmpty()) {
                        return;
                    }
                    Utils.showTip(requireActivity(), "是否要清空文本？", "取消", "清空", new ClearTextListener(PromptToPptFragment.this, inputEt));
                });
            }
        } else if (createrInfo.inputHeight == 0) {
            clearTv.setVisibility(View.GONE);
        }

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Numeric fields are clamped: with limit 100, typing "150" parses to 150, so the
                // text becomes "100" with the cursor at the end; the nested onTextChanged sees 100
                // and stops.
                if (createrInfo.isNumber && createrInfo.limit > 0) {
                    try {
                        int input = Integer.parseInt(s.toString());
                        int limit = createrInfo.limit;
                        if (input > limit) {
                            inputEt.setText("" + limit);
                            inputEt.setSelection(inputEt.getText().length());
                        }
                    } catch (Exception e) {
                        // Parsing fails on empty text, which is left alone, and on all-digit text
                        // too long for an int, which is replaced by the limit.
                        e.printStackTrace();
                        if (s.toString().matches("\\d+")) {
                            inputEt.setText("" + createrInfo.limit);
                            inputEt.setSelection(inputEt.getText().length());
                        }
                    }
                }

                if (createrInfo.isLimitNumber) {
                    sizeTv.setText(s.length() + "/" + createrInfo.limit);
                }

                // Creaters without a key all write under the null key, which HashMap allows; the
                // text is also stored on the creater itself.
                inputValues.put(createrInfo.key, inputEt.getText().toString());
                createrInfo.setInputStr(inputEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputEt.setMinHeight(Utils.dip2px(requireContext(), createrInfo.inputHeight));
        // When the field can scroll vertically, the parent is barred from intercepting touches
        // until ACTION_UP so drags scroll the text; returning false keeps the EditText's own
        // handling.
        inputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Utils.canVerticalScroll(inputEt)) {
                    //   屏蔽父控件中的touch事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //  开启父控件中的touch事件
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        getBinding().contentLayout.addView(contentItemView);
    }

    /**
     * Checks in order that configuration exists, that required keyed fields are non-blank, then
     * login, then VIP; the first failure stops, and only a full pass reaches jumpToOutline.
     */
    private void submit() {
        values.clear();
        if (creaters == null || creaters.isEmpty()) {
            ToastUtils.show(requireContext(), "配置数据异常");
            return;
        }
        // Values are gathered only when the first creater has a key, matching loadSortInfo's
        // prefill, so each required key has at least an empty string.
        if (creaters.get(0).key != null) {
            for (int i = 0; i < keys.size(); i++) {
                values.add(inputValues.get(keys.get(i)));
            }
        }
        for (int i = 0; i < values.size(); i++) {
            if (StringUtil.isEmpty(values.get(i).trim())) {
                ToastUtils.show(requireContext(), "请输入你想输入的内容！");
                return;
            }
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }
        // Non-VIP users get a confirm dialog; position 1 opens the VIP center and finishes the
        // host activity.
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showConfirmDialog(requireActivity(), "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        Utils.goVipCenter(requireActivity(), 0);
                        requireActivity().finish();
                    }
                }
            });
            return;
        }
        jumpToOutline();

    }

    /**
     * Shows the existing dialog unless it is already visible; when none exists it only constructs
     * one, and the next call shows it.
     */
    private void showModelDialog() {
        if (modelDialog == null) {
            modelDialog = new ModelSelectDialog(requireContext(), false);
        } else {
            if (!modelDialog.isShowing()) {
                modelDialog.show();
            }
        }
    }

    /**
     * A missing configuration shows the not-open toast, and an empty creater list shows the
     * configuration error; both leave the form without rows.
     */
    private void loadSortInfo() {
        PPTSortInfo sortInfo = SortInfoCache.getInstance().findPromptToPptSort(key);
        if (sortInfo == null) {
            ToastUtils.show(requireContext(), "该功能暂未开放: " + key);
            return;
        }
        title = sortInfo.title;
        projectType = sortInfo.projectType;
        creaters = sortInfo.creaters;
        if (creaters == null || creaters.isEmpty()) {
            ToastUtils.show(requireContext(), "配置数据异常");
            return;
        }
        if (creaters.get(0).key != null) {
            for (CreaterInfo createrInfo : creaters) {
                inputValues.put(createrInfo.key, "");
            }
        }
        // Only type 2 creaters get an input row; other types add nothing to the form.
        for (int i = 0; i < creaters.size(); i++) {
            if (creaters.get(i).type == 2) {
                addInputView(i, creaters.get(i));
            }
        }
    }

    /**
     * Creates the model dialog, shows any model it already selected with a circle-cropped icon,
     * and routes later selections through updateModel.
     */
    private void initModelDialog() {
        modelDialog = new ModelSelectDialog(requireContext(), false);

        if (modelDialog.getSelectedModel() != null) { // models still loading: the listener shows it
            ImageLoader.with(BaseApplication.getInstance())
                    .transform("circle")
                    .load(modelDialog.getSelectedModel().icon)
                    .into(getBinding().modelIconIv);
            getBinding().modelNameTv.setText(modelDialog.getSelectedModel().name);
        }
        modelDialog.setOnModelSelectedListener(new ModelSelectDialog.OnModelSelectedListener() {
            @Override
            public void onModelSelected(PPTModelInfo model) {
                // 在这里处理模型选择事件
                Logger.d("选择模型：" + model.name);

                updateModel(model);
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void updateModel(PPTModelInfo model) {
        // The update is skipped if the fragment has no activity. The binding check skips the
        // update once the view is gone.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (getBinding() != null) {
                ImageLoader.with(BaseApplication.getInstance())
                        .transform("circle")
                        .load(model.icon)
                        .into(getBinding().modelIconIv);
                getBinding().modelNameTv.setText(model.name);
            }
        });

    }

    private void bindClickListeners() {
        getBinding().modelSelectView.setOnClickListener(v -> {
            // 模型选择按钮的点击事件
            showModelDialog();
        });
        getBinding().submitView.setOnClickListener(v -> submit());
    }

    /**
     * Each creater's non-null value is copied under its key, then "type" is set to projectType,
     * replacing any creater value keyed "type". With creaters "topic" and "pages", inputs "AI" and
     * "10" and projectType "p", the map is {topic=AI, pages=10, type=p}.
     */
    private void jumpToOutline() {
        HashMap<String, String> thisTimeValues = new HashMap<>();
        for (CreaterInfo createrInfo : creaters) {
            String value = inputValues.get(createrInfo.key);
            if (value != null) {
                thisTimeValues.put(createrInfo.key, value);
            }
        }
        thisTimeValues.put("type", projectType);
        Logger.d(GsonUtils.beanToJson(thisTimeValues));
        // The map travels as the "PromptToPpt" extra, with IsInputAll true and the dialog's
        // currently selected model code.
        Intent intent = new Intent(requireContext(), PPTOutlineStreamActivity.class);
        intent.putExtra("PromptToPpt", thisTimeValues);
        intent.putExtra("IsInputAll", true);
        intent.putExtra("ModelCode", modelDialog.getSelectedCode());
        startActivity(intent);
    }
}
