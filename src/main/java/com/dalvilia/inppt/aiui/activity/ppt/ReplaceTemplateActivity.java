/*
 * Lets the user pick a PPT template from tabbed lists and returns it to the caller as an activity
 * result. initView stores the outline and task identifiers from the Intent, then loadTemplates
 * requests the category list. On failure, or on a non-empty success, the tabs are rebuilt with
 * three fixed ones first and then one per category, and setupPager binds them to the ViewPager and
 * indicator. The chosen template arrives through an RxBus event on the "refresh" tag and is kept
 * in selectedTemplate. confirmTemplate, limited to one accepted tap per second, packs it with the
 * stored identifiers into the result, records it as recently used and finishes.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.ReplaceTemplateBinding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.TabIndicatorAdapter;
import com.dalvilia.inppt.aiui.fragment.ppt.TemplateSubFragment;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.inppt.network.bean.ppt.TemplateCategoryBean;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class ReplaceTemplateActivity extends BaseVBActivity<ReplaceTemplateBinding> {

    /**
     * Copied from the launching Intent and echoed back unchanged in the result; outlineId is also
     * handed to every TemplateSubFragment.
     */
    private String outlineId, mainIdea, remarkStage,taskId,traceId;
    private PagerAdapter pagerAdapter;

    private MyCommonNavigator navigator;
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ListPptTemplateItemBean selectedTemplate;

    /**
     * Time of the last accepted confirm tap, compared against CLICK_INTERVAL.
     */
    private long lastClickTime = 0;
    private static final long CLICK_INTERVAL = 1000; // 防抖时间间隔，单位：毫秒

    private void confirmTemplate() {
        // 获取当前时间戳
        long currentTime = System.currentTimeMillis();
        // 检查是否在防抖时间内
        if (currentTime - lastClickTime < CLICK_INTERVAL) {
            return; // 如果在时间间隔内，不执行确认
        }
        // 更新上次点击时间
        lastClickTime = currentTime;

        // 返回所选模板
        if (selectedTemplate != null) {
            Intent intent = new Intent();
            intent.putExtra("MainIdea", mainIdea);
            intent.putExtra("TemplateId", selectedTemplate.getId());
            intent.putExtra("TemplateCover", selectedTemplate.getCover());
            intent.putExtra("TemplateName", selectedTemplate.getFileName());
            intent.putExtra("OutlineId", outlineId);
            intent.putExtra("RemarkStage", remarkStage);
            intent.putExtra("TaskId", taskId);
            intent.putExtra("TraceId", traceId);
            // The result is set before finish so the caller's onActivityResult receives RESULT_OK
            // with these extras.
            setResult(RESULT_OK, intent);
            //保存最近使用的模板
            Utils.saveUsedTemp(selectedTemplate);
            finish();
        } else {
            showToast("请选择模板");
        }
    }

    /**
     * 加载PPT模板分类和模板列表信息
     */
    private void loadTemplates() {
        HashMap<String, Object> queryTemplateMap = new HashMap<>();
        PPTResourceManager.getInstance().loadTemplateCategories(queryTemplateMap, new PPTResourceManager.TemplateCategoryCallback() {
            @Override
            public void onSuccess(List<TemplateCategoryBean.Data.Record> templateCategories) {
                // A null or empty success list leaves the tabs unbuilt, while onFailed still shows
                // the three default tabs.
                if (templateCategories != null && templateCategories.size() > 0) {

                    // Both lists are cleared and refilled together because index i of titles
                    // labels fragment i; clearing also keeps a repeated callback from duplicating
                    // tabs.
                    fragments.clear();
                    titles.clear();
                    addDefaultTabs();
                    for (TemplateCategoryBean.Data.Record itemBean : templateCategories) {
                        titles.add(itemBean.getName());

                        TemplateSubFragment fragment = TemplateSubFragment.newInstance(outlineId, null, null, 0, itemBean.getCode());
                        fragments.add(fragment);
                    }

                    setupPager();
                }
            }

            @Override
            public void onFailed() {
                fragments.clear();
                titles.clear();
                addDefaultTabs();
                setupPager();
            }
        });
    }

    /**
     * The insertion order fixes tab indices 0, 1 and 2; setupPager opens index 2, the third
     * default tab.
     */
    private void addDefaultTabs(){
        titles.add("收藏");
        TemplateSubFragment favoriteTemplate = TemplateSubFragment.newInstance(outlineId, null, null, 1, 0);
        fragments.add(favoriteTemplate);

        titles.add("最近使用");
        TemplateSubFragment recentTemplate = TemplateSubFragment.newInstance(outlineId, null, null, 0, -1);
        fragments.add(recentTemplate);

        titles.add("全部");
        TemplateSubFragment allTemplate = TemplateSubFragment.newInstance(outlineId, null, null, 0, 0);
        fragments.add(allTemplate);
    }

    private void bindListeners() {
        getBinding().tvConfirm.setOnClickListener(v -> confirmTemplate());
        getBinding().ivBack.setOnClickListener(v -> finish());
        // 展开更多标签
        getBinding().ivExpand.setOnClickListener(v -> {
            // navigator is null until the asynchronous load reaches setupPager, so expand and
            // collapse taps do nothing before the tabs exist.
            if (navigator != null) {
                navigator.setMultiLineMode(true);
                getBinding().ivExpand.setVisibility(View.GONE);
                getBinding().ivCollapse.setVisibility(View.VISIBLE);
            }
        });
        // 收起多余标签
        getBinding().ivCollapse.setOnClickListener(v -> {
            if (navigator != null) {
                navigator.setMultiLineMode(false);
                getBinding().ivExpand.setVisibility(View.VISIBLE);
                getBinding().ivCollapse.setVisibility(View.GONE);
            }
        });
    }

    private void setupPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Keeps every tab's fragment alive, so switching back does not rebuild its list.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());

        navigator = new MyCommonNavigator(ReplaceTemplateActivity.this);
        navigator.setSkimOver(true);
        TabIndicatorAdapter templateTitleNavigatorAdapter = new TabIndicatorAdapter();
        templateTitleNavigatorAdapter.setViewPager(getBinding().viewPager);
        templateTitleNavigatorAdapter.setTitles(titles);
        navigator.setAdapter(templateTitleNavigatorAdapter);
        getBinding().magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
        // Called after ViewPagerHelper.bind, so the indicator's page listener also moves to the
        // third tab.
        getBinding().viewPager.setCurrentItem(2);
    }

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");
        remarkStage = getIntent().getStringExtra("RemarkStage");
        taskId = getIntent().getStringExtra("TaskId");
        traceId = getIntent().getStringExtra("TraceId");
        setTitleText("更换模板");

        dismissLoadingDialog();
        // 加载PPT模板分类和模板列表数据
        loadTemplates();

        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the field is written on the same thread that
     * confirmTemplate reads it from.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(EventPayload refresh) {
        // Only payloads of type "refresh_template" change the selection; other events on this tag
        // are ignored, and the data is cast to ListPptTemplateItemBean.
        if (refresh.type.equals("refresh_template")) {
            selectedTemplate = (ListPptTemplateItemBean) refresh.getData();
        }
    }

}
