/*
 * Lets the user type or pick a PPT topic and sends it to CreateResultActivity as a generation
 * request. setupListeners fills a three-row horizontal grid of example topics from
 * PPTResourceManager. Tapping one copies its title into the topic field, where the text watcher
 * updates the counter. The generate button runs startGenerate, which trims and checks the text and
 * the login state before goToResult packs it into the intent. defaultTitle is used both as the
 * screen title and as the title extra.
 */
package com.dalvilia.inppt.aiui.activity.create;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.ThemeExamplesAdapter;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.aiui.activity.create.AIOutlineBinding;
import logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIOutlineActivity extends BaseVBActivity<AIOutlineBinding> {
    /**
     * Replaced by the list from PPTResourceManager in setupRecyclerView; the initial empty list
     * only covers the time before that.
     */
    private List<TextBean> topicList = new ArrayList<>();
    private ThemeExamplesAdapter adapter;
    private String defaultTitle = "PPT大纲";

    private void setupRecyclerView() {
        topicList = PPTResourceManager.getInstance().getReportTopics();

        adapter = new ThemeExamplesAdapter();
        adapter.setNewInstance(topicList);
        adapter.setOnItemClickListener((baseAdapter, view, i) -> {
            // Puts the tapped topic's title in the field and moves the cursor to its end so the
            // user can keep typing after it.
            TextBean item = adapter.getItem(i);
            getBinding().etTopic.setText(item.title);
            getBinding().etTopic.setSelection(getBinding().etTopic.getText().length());
        });

        // With HORIZONTAL orientation the span count of 3 means three rows that scroll sideways.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
        getBinding().rvTopics.setLayoutManager(gridLayoutManager);
        getBinding().rvTopics.setAdapter(adapter);
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter as the rewrite screen: a 12-character topic shows "12/1000"; no
                // limit is applied here.
                getBinding().tvCount.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        // Keeps the parent from taking over touches on the topic field; returning false leaves
        // normal edit-text handling in place.
        getBinding().etTopic.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    private void setupClickListeners() {
        getBinding().ivClear.setOnClickListener(v -> getBinding().etTopic.setText(""));
        getBinding().btnGenerate.setOnClickListener(v -> startGenerate());
    }

    private void goToResult(String inputStr) {
        Map<String, Object> map = new HashMap<>();
        // The topic travels as the single entry of conditions while content is sent empty, unlike
        // the rewrite screen, which sends the text as content.
        List<String> conditions = new ArrayList<>();
        conditions.add(inputStr);
        map.put("content", "");
        map.put("promptId", 259);
        map.put("isNewFormat", true);
        map.put("conditions", conditions);
        Logger.d(GsonUtils.beanToJson(map));
        Intent intent = new Intent(this, CreateResultActivity.class);
        intent.putExtra("key", "14038");
        intent.putExtra("key2", (Serializable) map);
        intent.putExtra("key3", defaultTitle);
        startActivity(intent);
    }

    //确认生成
    private void startGenerate() {
        // Trimmed before the checks, so only the topic without surrounding spaces is validated and
        // sent.
        String inputText = getBinding().etTopic.getText().toString().trim();
        if (StringUtil.isEmpty(inputText)) {
            ToastUtils.showShort(this, "请输入PPT主题!");
            return;
        }
        if (!TextValidator.isValid(inputText)) {
            ToastUtils.showShort(this, "请输入正确的主题");
            return;
        }

        // Login is checked after the input checks here, so a logged-out user with empty or invalid
        // input sees the toast rather than the login screen.
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        goToResult(inputText);
    }

    private void setupListeners() {
        getBinding().etTopic.addTextChangedListener(createTextWatcher());
        setupRecyclerView();
        setupTouchListener();
    }

    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleLayout.titleBar, true, true);
        setTitleText(defaultTitle);
        setupListeners();
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the base class; nothing is released separately here.
        super.onDestroy();

    }
}
