/*
 * Builds a form from a list of field descriptions passed in the launch intent, collects the user's
 * answers, and hands them to the result screen. Each CreaterInfo becomes either an option grid
 * (type 1) or a free-text input, and every widget writes its current value into shared storage on
 * each change. Storage mode is chosen once from the first item: conditionsMap keyed by key when it
 * has one, otherwise the conditions list indexed by promptIndex. Submitting validates the stored
 * answers, then checks network, login and membership in that order before packing both collections
 * into an intent. initView must run initData first, since the widgets write into storage that
 * initData sizes and seeds.
 */
package com.dalvilia.inppt.aiui.activity.create;

import binding.ActivityPromptToCreateBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.dalvilia.baseutils.utils.ToastHelper;
import com.fenvero.common.widget.GridViewForScrollView;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.TableGridAdapter;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.SortInfoCache;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.create.CreateSortInfo;
import com.dalvilia.inppt.network.bean.ppt.CreaterInfo;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.widget.ChineseNumberEditText;

import logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromptToCreateActivity extends BaseVBActivity<ActivityPromptToCreateBinding> {
    private String title2;
    private String promptId;
    private List<CreaterInfo> creaters;
    /**
     * One slot per creater, written by promptIndex; set() in the listeners stays in range only
     * while each promptIndex is below creaters.size(), because initData fills exactly that many
     * empty strings.
     */
    final List<String> conditions = new ArrayList<>(); // 更新数据，对应promptIndex是key
    /**
     * Used in key mode: maps each field key to its latest answer, seeded with "" so untouched
     * fields fail validation.
     */
    final HashMap<String, String> conditionsMap = new HashMap<>(); //更新数据，针对key
    /**
     * promptIndex values in widget order; checkAndSubmit reads conditions through them, so answers
     * come out in on-screen order.
     */
    private final List<Integer> promptIndexes = new ArrayList<>(); //控件的下标，对应promptIndex是key
    private final List<String> keys = new ArrayList<>(); //控件的key
    private final List<String> answers = new ArrayList<>(); //提取的对应的答案


    // 检查答案
    private void checkAndSubmit() {
        // Rebuilt on every tap so a retried submit does not append to answers left from an earlier
        // attempt.
        answers.clear();
        // The first item alone decides the mode, matching the choice made in initData, so items
        // are expected to all carry a key or all lack one.
        if (creaters.get(0).key != null) {
            //根据key遍历答案
            for (int i = 0; i < keys.size(); i++) {
                // Stops at the first key whose stored answer is empty and shows the toast, before
                // anything is copied into answers.
                if (StringUtil.isEmpty(conditionsMap.get(keys.get(i).trim()))) {
                    ToastHelper.showToast(PromptToCreateActivity.this, "存在未填项，请输入内容！");
                    return;
                }
            }
            for (int i = 0; i < keys.size(); i++) {
                answers.add(conditionsMap.get(keys.get(i)));
            }
        } else {
            //根据promptIndex遍历答案
            for (int i = 0; i < promptIndexes.size(); i++) {
                // Each stored promptIndex is used as a position in conditions, not as a position
                // in creaters.
                answers.add(conditions.get(promptIndexes.get(i)));
            }
        }

        //遍历答案
        for (int i = 0; i < answers.size(); i++) {
            // Trimming rejects whitespace-only answers too, e.g. "   " fails here even though it
            // is non-empty.
            if (StringUtil.isEmpty(answers.get(i).trim())) {
                ToastHelper.showToast(PromptToCreateActivity.this, "存在未填项，请输入内容！");
                return;
            }
        }

        // Only after every field passes do these gates run; each failing gate returns without
        // submitting, so a later tap repeats the full check.
        if (!Utils.isHasNet(BaseApplication.getInstance())) {
            Toaster.show("请检查网络");
            return;
        }

        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }

        if (!ChargeManager.getInstance().isVip()) {
            ToastHelper.showToast(this, "请先开通会员");
            Utils.goVipCenter(this, 0);//会员中心
            return;
        }

        submitAndOpenResult();
    }

    private void initData() {
        // Extra names match those written by start2.
        title2 = getIntent().getStringExtra("key");
        promptId = getIntent().getStringExtra("key2");
        // The list must be non-empty, because creaters.get(0) is read right after to pick the
        // storage mode.
        creaters = (List<CreaterInfo>) getIntent().getSerializableExtra("key3");
        setTitleText(title2);

        //数据初始化
        if (creaters.get(0).key != null) {
            //根据Key更新数据
            for (CreaterInfo createrInfo : creaters) {
                // Every key starts at "", so a text field left untouched fails the emptiness check
                // at submit.
                conditionsMap.put(createrInfo.key, "");
            }
        } else {
            //根据promptIndex更新数据
            //数据初始状态
            for (int i = 0; i < creaters.size(); i++) {
                //初始状态为空
                conditions.add("");
            }
        }

        //控件状态
        for (int i = 0; i < creaters.size(); i++) {
            // Type 1 gets a selectable option grid; every other type gets a text input.
            if (creaters.get(i).type == 1) {
                addTableItem(i, creaters.get(i));
            } else {
                addInputItem(i, creaters.get(i));
            }
        }
    }

    private void bindClickListeners() {
        getBinding().submitButton.setOnClickListener(view -> checkAndSubmit());
    }

    // 创建输入
    @SuppressLint("ClickableViewAccessibility")
    private void addInputItem(int index, CreaterInfo createrInfo) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_input, null);
        TextView nameTv = itemView.findViewById(R.id.m_name_tv);
        EditText inputEt = itemView.findViewById(R.id.m_input_et);
        TextView clearTv = itemView.findViewById(R.id.m_clear_tv);
        TextView sizeTv = itemView.findViewById(R.id.m_size_tv);

        nameTv.setText(createrInfo.title);
        // Registration order here fixes the order in which answers are read back at submit.
        if (createrInfo.key != null) {
            keys.add(createrInfo.key);
        } else {
            promptIndexes.add(createrInfo.promptIndex);
        }

        inputEt.setHint(createrInfo.hintStr);
        // The counter starts at "0/limit"; the length filter is applied only for a positive limit,
        // so limit 0 shows a counter but caps nothing.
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

        // inputHeight is in dp and also sets the minimum height below; the clear button appears
        // only when it exceeds 100, e.g. 120 shows it and 80 hides it.
        if (createrInfo.inputHeight != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            inputEt.setMaxHeight(Utils.dip2px(this, createrInfo.inputHeight));
            inputEt.setLayoutParams(params);
            clearTv.setVisibility(View.GONE);
            if (createrInfo.inputHeight > 100) {
                clearTv.setVisibility(View.VISIBLE);
                clearTv.setOnClickListener(v -> {

                    if (inputEt.getText().toString().isEmpty()) {
                        return;
                    }
                    // Asks before wiping text; an empty field returns early so no dialog opens.
                    AiuiDialogs.showTipDialog(PromptToCreateActivity.this, "提示", "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Position 1 is treated as the confirm choice; setting "" fires
                            // onTextChanged, which also clears the stored answer.
                            if (position == 1) {
                                inputEt.setText("");
                            }
                        }
                    });
                });

            }
        } else {
            clearTv.setVisibility(View.GONE);
        }

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clamping runs only for numeric fields with a positive limit.
                if (createrInfo.isNumber && createrInfo.limit > 0) {
                    try {
                        if (s.toString().equals("0")) {
                            inputEt.setText("800");
                            inputEt.setSelection(inputEt.getText().length());
                            return;
                        }
                        // Empty text throws and is ignored; over-long digits become the limit. With limit 500, typing
                        // "6000" resets the field to "500".
                        int input = Integer.parseInt(s.toString());
                        if (input > createrInfo.limit) {
                            inputEt.setText(createrInfo.limit + "");
                            inputEt.setSelection(inputEt.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Digit-only text that still fails to parse is too large for an int, e.g.
                        // "99999999999", and is replaced by the limit as well.
                        if (s.toString().matches("\\d+")) {
                            inputEt.setText(createrInfo.limit + "");
                            inputEt.setSelection(inputEt.getText().length());
                        }
                    }
                }

                if (createrInfo.isLimitNumber) {
                    sizeTv.setText(s.length() + "/" + createrInfo.limit);
                }

                // Each change stores the full current text in whichever collection the mode uses,
                // so storage always mirrors the field.
                if (createrInfo.key != null) {
                    //根据key更新答案
                    conditionsMap.put(createrInfo.key, inputEt.getText().toString());
                } else {
                    //根据promptIndex更新答案
                    conditions.set(createrInfo.promptIndex, inputEt.getText().toString());
                }
                createrInfo.setInputStr(inputEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputEt.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));
        inputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the input can scroll vertically, the parent is told not to intercept
                // touches, and release happens on ACTION_UP; returning false leaves normal
                // EditText handling in place.
                if (Utils.canVerticalScroll(inputEt)) {
                    //禁止父控件滚动
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //抬起时父控件可以再次滚动
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                return false;
            }
        });

        getBinding().inputContainer.addView(itemView);
    }

    // 打开创作页面
    public static void start2(Context context, String promptId) {
        // Looks up the field list by promptId; a missing entry shows a toast and nothing is
        // launched.
        CreateSortInfo createSortInfo = SortInfoCache.getInstance().findCreateSort(promptId);
        if (createSortInfo == null) {
            ToastHelper.showToast(context, "该功能暂未开放: " + promptId);
            return;
        }

        Intent intent = new Intent(context, PromptToCreateActivity.class);
        intent.putExtra("key", createSortInfo.title);
        intent.putExtra("key2", createSortInfo.promptId);
        // The cast lets the list travel as a Serializable extra, which initData casts back.
        intent.putExtra("key3", (Serializable) createSortInfo.creaters);
        UmengUtil.exportEvent("创作", createSortInfo.title);
        context.startActivity(intent);
    }

    private void submitAndOpenResult() {
        // Both collections are sent whatever the mode, so in either mode one of them holds only
        // its initial contents.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("content", "");
        map.put("promptId", promptId);
        map.put("isNewFormat", true);
        map.put("conditions", conditions);
        map.put("conditionsmap", conditionsMap);
        Logger.log(GsonUtils.beanToJson(map));
        Intent intent = new Intent(PromptToCreateActivity.this, (Class<?>) CreateResultActivity.class);
        // A fixed value is passed under "key", with the answer map and title as the other extras.
        intent.putExtra("key", "14038");
        intent.putExtra("key2", map);
        intent.putExtra("key3", title2);
        startActivity(intent);
    }

    // 创建表格
    private void addTableItem(int index, CreaterInfo createrInfo) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_table, null);
        TextView nameTv = itemView.findViewById(R.id.m_name_tv);
        GridViewForScrollView gridView = itemView.findViewById(R.id.m_table_gv);
        LinearLayout customLayout = itemView.findViewById(R.id.custom_cl);
        ChineseNumberEditText inputEt = itemView.findViewById(R.id.m_input_et);
        TextView sizeTv = itemView.findViewById(R.id.m_size_tv);

        if (createrInfo.key != null) {
            keys.add(createrInfo.key);
        } else {
            promptIndexes.add(createrInfo.promptIndex);
        }

        nameTv.setText(createrInfo.title);
        if (createrInfo.key != null) {
            // The first option becomes the default answer, so an untouched grid passes validation;
            // infos must have at least one entry.
            conditionsMap.put(createrInfo.key, createrInfo.infos[0]);
        } else {
            conditions.set(createrInfo.promptIndex, createrInfo.infos[0]);
        }
        TableGridAdapter adapter = new TableGridAdapter(this);
        adapter.setItems(createrInfo.infos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter redraws only when the selection actually moves.
                if (adapter.selectedPosition != position) {
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                }

                String tableStr = createrInfo.infos[position];
                // Picking the custom option shows the text box and clears both the box and the
                // stored answer, so submit is rejected until something is typed.
                if ("自定义".equals(tableStr)) {
                    customLayout.setVisibility(View.VISIBLE);

                    if (createrInfo.key != null) {
                        conditionsMap.put(createrInfo.key, "");
                    } else {
                        conditions.set(createrInfo.promptIndex, "");
                    }
                    inputEt.setText("");

                    inputEt.setOnEditListener(new ChineseNumberEditText.LengthListener() {
                        @Override
                        public void onLengthChanged(int length) {
                            // The counter shows length out of 20, and each length change copies
                            // the typed text into storage.
                            sizeTv.setText(length + "/20");
                            if (createrInfo.key != null) {
                                conditionsMap.put(createrInfo.key, inputEt.getText().toString());
                            } else {
                                conditions.set(createrInfo.promptIndex, inputEt.getText().toString());
                            }
                        }
                    });
                } else {
                    // Choosing a fixed option hides the custom box and stores the option text,
                    // replacing any custom text typed before.
                    customLayout.setVisibility(View.GONE);
                    if (createrInfo.key != null) {
                        conditionsMap.put(createrInfo.key, tableStr);
                    } else {
                        conditions.set(createrInfo.promptIndex, tableStr);
                    }
                }
            }
        });

        // The item view is tagged with its promptIndex as a string.
        itemView.setTag(createrInfo.promptIndex + "");
        getBinding().inputContainer.addView(itemView);
    }

    @Override
    protected void initView() {
        // initData builds the widgets and storage before the submit listener is bound, so a tap
        // cannot reach checkAndSubmit before the form exists.
        initImmersionBar(getBinding().titleBar.rootView, true, true);
        initData();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
