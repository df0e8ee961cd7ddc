/*
 * Turns a PPT sort configuration, found by the title passed to newInstance, into a form of input
 * rows and forwards the entries to the outline screen. onInitData creates the model dialog, binds
 * the click listeners, then looks up the configuration and builds one row per creater of type 2.
 * Row watchers write text into inputValues, which already holds "type" and an empty entry per
 * creater key. The dialog listener keeps modelCode current. Submit checks the required keys, the
 * model, login and VIP in turn before jumpToOutline starts PPTOutlineStreamActivity.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.PromptToPptNewBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.ppt.ModelSelectDialog;
import com.dalvilia.inppt.aiui.fragment.BaseVBFragment;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.SortInfoCache;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.ppt.CreaterInfo;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.bean.ppt.PPTSortInfo;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.widget.ChineseNumberEditText;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromptToPptNewFragment extends BaseVBFragment<PromptToPptNewBinding>  {
    private String projectType = "";
    /**
     * Code of the chosen model, set from the dialog; submit refuses to continue while it is null
     * or empty.
     */
    private String modelCode;
    private String promptId;
    private String title;

    private List<CreaterInfo> creaters;
    /**
     * Values sent to the outline screen: "type" plus an entry per creater key, prefilled empty by
     * initInputs and updated as keyed fields change.
     */
    HashMap<String, String> inputValues = new HashMap<>();

    /**
     * Keys of type 2 creaters, filled only when the first creater has a key; submit requires each
     * of them.
     */
    private List<String> keys = new ArrayList<>();
    private List<String> values = new ArrayList<>();

    // 模型选择相关变量
    private ModelSelectDialog modelDialog;

    /**
     * The title is the only argument; onInitData reads it back to find the sort configuration.
     */
    public static PromptToPptNewFragment newInstance(String title) {
        PromptToPptNewFragment fragment = new PromptToPptNewFragment();

        Bundle args = new Bundle();
        args.putString("title", title);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        if (modelDialog != null && modelDialog.isShowing()) {
            modelDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The dialog and listeners are set up before rows are built; without arguments title stays
     * null and is passed as is to the lookup.
     */
    @Override
    protected void onInitData() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        initModelDialog();
        bindClickListeners();
        loadSortInfo(title);
    }

    /**
     * Inflates one row for a creater, sets title, hint, length cap, keyboard and height, wires the
     * watcher and touch handling, tags the row with its promptIndex and appends it.
     */
    private void addInputView(int index, CreaterInfo createrInfo) {
        View contentItemView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_prompt_to_ppt_new, null);
        View spaceView = contentItemView.findViewById(R.id.m_space_view);
        TextView titleTv = contentItemView.findViewById(R.id.m_title_tv);
        LinearLayout inputLayout = contentItemView.findViewById(R.id.m_input_ll);
        ChineseNumberEditText inputEt = contentItemView.findViewById(R.id.m_input_et);
        TextView sizeTv = contentItemView.findViewById(R.id.m_size_tv);
        // The first row hides its spacer so the form starts without a gap above it.
        if (index == 0) {
            spaceView.setVisibility(View.GONE);
        } else {
            spaceView.setVisibility(View.VISIBLE);
        }
        titleTv.setText(createrInfo.title);

        inputEt.setHint(createrInfo.hintStr);
        // A positive limit is passed to setMaxLength and the counter starts at "0/limit"; fields
        // without a limit hide the counter and get setMaxLength(50).
        if (createrInfo.isLimitNumber) {
            sizeTv.setVisibility(View.VISIBLE);
            sizeTv.setText("0/" + createrInfo.limit);
            if (createrInfo.limit > 0) {
                inputEt.setMaxLength(createrInfo.limit);
            }
        } else {
            sizeTv.setVisibility(View.GONE);
            inputEt.setMaxLength(50);
        }
        if (createrInfo.isNumber) {
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // This fixes the input container's height, not a minimum, at inputHeight dp in pixels with
        // a 5 dp top margin; zero or negative heights keep the layout's size.
        if (createrInfo.inputHeight > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(requireActivity(), createrInfo.inputHeight));
            layoutParams.topMargin = Utils.dip2px(requireActivity(), 5.0F);
            inputLayout.setLayoutParams(layoutParams);
        }

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.d("onTextChanged === " + s.toString());

                // Numbers above limit are clamped: with limit 10, "25" becomes "10" with the
                // cursor at the end, and the nested onTextChanged sees 10 and stops. All-digit
                // text too long for an int is also replaced by limit.
                if (createrInfo.isNumber && (createrInfo.limit > 0)) {
                    try {
                        int input = Integer.parseInt(s.toString());
                        int limit = createrInfo.limit;
                        if (input > limit) {
                            inputEt.setText("" + limit);
                            inputEt.setSelection(inputEt.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (s.toString().matches("\\d+")) {
                            inputEt.setText("" + createrInfo.limit);
                            inputEt.setSelection(inputEt.getText().length());
                        }
                    }
                }

                if (createrInfo.isLimitNumber) {
                    // Reads the field after any clamp above, so a clamped value shows its own
                    // length.
                    sizeTv.setText(inputEt.getText().toString().length() + "/" + createrInfo.limit);
                }

                // Text of creaters without a key is not kept, so it never reaches the outline
                // screen.
                if (createrInfo.key != null) {
                    inputValues.put(createrInfo.key, inputEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // While the field can scroll vertically, the parent may not intercept touches until
        // ACTION_UP, so drags scroll the text; returning false keeps the EditText's own handling.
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

        contentItemView.setTag("" + createrInfo.promptIndex);
        getBinding().contentLayout.addView(contentItemView);
    }

    /**
     * Sends a copy of every inputValues entry, including "type" and the empty entries of creaters
     * that got no row. Because initInputs puts "type" first, a creater keyed "type" replaces
     * projectType with its own text.
     */
    private void jumpToOutline() {
        HashMap<String, String> tmpValues = new HashMap<>();
        tmpValues.putAll(inputValues);
        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        intent.putExtra("PromptToPpt", tmpValues);
        intent.putExtra("IsInputAll", true);
        intent.putExtra("ModelCode", modelCode);
        startActivity(intent);
    }

    private void bindClickListeners() {
        getBinding().modelSelectView.setOnClickListener(v -> {
            // 模型选择按钮的点击事件
            showModelDialog();
        });
        getBinding().submitView.setOnClickListener(v -> submit());
    }

    /**
     * A title with no sort configuration shows a long not-open toast and leaves creaters null, so
     * no rows are built.
     */
    private void loadSortInfo(String title) {
        PPTSortInfo sortInfo = SortInfoCache.getInstance().findPptSortByTitle(title);

        if (sortInfo == null) {
            Toast.makeText(getContext(), "该功能暂未开放: " + title, Toast.LENGTH_LONG).show();
            return;
        }
        promptId = sortInfo.promptId;
        projectType = sortInfo.projectType;
        creaters = sortInfo.creaters;
        initInputs();
    }

    /**
     * Only type 2 creaters become required keys and rows, so creaters without a row are sent as
     * empty strings but never checked.
     */
    private void initInputs() {
        inputValues.put("type", projectType);
        if (creaters.get(0).key != null) {
            for (CreaterInfo createrInfo : creaters) {
                inputValues.put(createrInfo.key, "");
                if (createrInfo.type == 2) {
                    keys.add(createrInfo.key);
                }
            }
        }
        for (int i = 0; i < creaters.size(); i++) {
            if (creaters.get(i).type == 2) {
                addInputView(i, creaters.get(i));
            }
        }
    }

    /**
     * Each later selection updates the name label and modelCode; the null-binding check skips
     * selections that arrive after the view is gone.
     */
    private void initModelDialog() {
        modelDialog = new ModelSelectDialog(requireActivity(), true);

        modelDialog.setOnModelSelectedListener(new ModelSelectDialog.OnModelSelectedListener() {
            @Override
            public void onModelSelected(PPTModelInfo model) {
                // 在这里处理模型选择事件
                if (getBinding() == null) return;
                getBinding().modelNameTv.setText(model.name);
                modelCode = model.code;
            }
        });
        // A model list already loaded fired its first selection in the constructor, before the listener.
        if (modelDialog.getSelectedModel() != null) { // models still loading: the listener takes it
            getBinding().modelNameTv.setText(modelDialog.getSelectedModel().name);
            modelCode = modelDialog.getSelectedModel().code;
        }
    }

    /**
     * Shows the existing dialog unless it is already visible; when none exists it only constructs
     * one, and the next call shows it.
     */
    private void showModelDialog() {
        if (modelDialog == null) {
            modelDialog = new ModelSelectDialog(requireActivity(), true);
        } else {
            if (!modelDialog.isShowing()) {
                modelDialog.show();
            }
        }
    }

    private void submit() {
        values.clear();
        // Every keyed input field is required, not only starred ones.
        for (int i = 0; i < keys.size(); i++) {
            values.add(inputValues.get(keys.get(i)));
        }
        // Values are checked one by one and are not trimmed here: an empty value and one
        // TextValidator rejects each stop with its own toast.
        for (int i = 0; i < values.size(); i++) {
            if (StringUtil.isEmpty(values.get(i))) {
                ToastUtils.show(requireActivity(), "请输入内容");
                return;
            } else {
                if (!TextValidator.isValid(values.get(i))) {
                    ToastUtils.show(requireActivity(), "请输入正确的内容");
                    return;
                }
            }
        }
        // The model check comes before login, so a missing model is reported first.
        if (modelCode == null || modelCode.isEmpty()) {
            ToastUtils.show(requireActivity(), "请选择模型");
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }
        // Non-VIP users get the confirm dialog; position 1 opens the VIP center and finishes the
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
}
