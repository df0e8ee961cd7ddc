/*
 * Lets the user pick a presentation template, then either opens a preview screen or starts a
 * server-side generation task. On start it copies the outline parameters from the launching Intent
 * and requests template categories asynchronously. The tab pager is built in that request's
 * callback: three fixed tabs (favourites, recent, all), then one tab per category. The chosen
 * template does not come from the pager; it arrives as an RxBus "refresh" event. On confirm,
 * non-empty script content leads to an async-task check and then task creation; empty content
 * opens the preview with the outline extras.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.SelectTemplateBinding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.TabIndicatorAdapter;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.fragment.ppt.TemplateSubFragment;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.ppt.IllegalBean;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.inppt.network.bean.ppt.StreamPPTOutlineInfo;
import com.dalvilia.inppt.network.bean.ppt.TemplateCategoryBean;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import logging.Logger;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 选择模板页面
 */
public class SelectTemplateActivity extends BaseVBActivity<SelectTemplateBinding> {
    /**
     * Time of the last accepted confirm tap. Together with clickInterval it debounces openPreview:
     * a tap less than 1000 ms after the last accepted one is ignored.
     */
    private long lastClickTime = 0;
    private static final long clickInterval = 1000;

    // 脚本内容
    private String content;

    // 模板选项卡的标题信息
    private List<String> titles = new ArrayList<>();

    // 用于给tabLayout 和 viewPager 关联ui的fragment集合
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Copied once from the Intent in initView. Most are forwarded to the preview screen, and
     * language, tiradeType and modelCode go into the task-creation request.
     */
    private String outlineId;
    private String mainIdea;
    private String tiradeType;
    private String language;
    private String modelCode;
    private String reporter;
    private String sheet;
    private String audience;
    private String scene;

    /**
     * Set only by onRefresh from a bus event, so it stays null until a sub page posts a template;
     * openPreview then shows a "choose a template" toast.
     */
    private ListPptTemplateItemBean selectedTemplate;

    private PagerAdapter pagerAdapter;
    /**
     * Stays null until setupPager runs inside the category callback, which is why the expand and
     * collapse handlers check it.
     */
    private MyCommonNavigator navigator;

    /**
     * Index of the tab to open first. A value of 0 or less falls back to index 2, the "All" tab.
     */
    private int templateType;

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleLayout.titleBar);
        setTitleText("选择模板");

        // These keys must match the ones the launching screen uses; a missing extra leaves the
        // field null.
        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");
        language = getIntent().getStringExtra("Language");
        content = getIntent().getStringExtra("CONTENT");
        tiradeType = getIntent().getStringExtra("TiradeType");
        modelCode = getIntent().getStringExtra("ModelCode");

        reporter = getIntent().getStringExtra("REPORTER");
        sheet = getIntent().getStringExtra("Sheet");
        audience = getIntent().getStringExtra("Audience");
        scene = getIntent().getStringExtra("Scene");
        // 初始选中的模板选项卡下标
        templateType = getIntent().getIntExtra("TemplateType", 0);

        // The request is asynchronous, so the tabs and pager only exist after it calls back.
        loadCategories();
        bindClickListeners();
    }

    /**
     * 默认的收藏、最近使用、全部模板
     */
    private void addDefaultTabs() {
        // Insertion order fixes these tabs at indices 0, 1 and 2, which templateType and the
        // fallback setCurrentItem(2) depend on. The three tabs differ only in the last two
        // arguments.
        titles.add("收藏");
        fragments.add(TemplateSubFragment.newInstance(outlineId, language, content, 1, 0));
        titles.add("最近使用");
        fragments.add(TemplateSubFragment.newInstance(outlineId, language, content, 0, -1));
        titles.add("全部");
        fragments.add(TemplateSubFragment.newInstance(outlineId, language, content, 0, 0));
    }

    /**
     * 设置viewpager
     */
    private void setupPager() {
        // With this behaviour only the visible page is resumed, and the other pages are held at
        // STARTED.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps every page attached, so swiping never destroys
        // and recreates a tab.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        //为tabLayout 设置标题
        navigator = new MyCommonNavigator(SelectTemplateActivity.this);
        navigator.setSkimOver(true);
        TabIndicatorAdapter tabIndicatorAdapter = new TabIndicatorAdapter();
        tabIndicatorAdapter.setViewPager(getBinding().viewPager);
        tabIndicatorAdapter.setTitles(titles);
        navigator.setAdapter(tabIndicatorAdapter);
        getBinding().magicIndicator.setNavigator(navigator);
        // 将tabLayout和ViewPager关联起来
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
        // For example, TemplateType 1 opens the recent tab. onPageSelected is also called so the
        // indicator highlights that tab at once instead of waiting for a pager event.
        if (templateType > 0) {
            getBinding().viewPager.setCurrentItem(templateType);
            getBinding().magicIndicator.onPageSelected(templateType);
        } else {
            getBinding().viewPager.setCurrentItem(2);
        }

    }

    /**
     * The reporter is read from SharedPreferences with a default, not from the reporter extra; the
     * template id comes from the passed model. The reply goes to createPptListener.
     */
    private void createPptTask(ListPptTemplateItemBean model) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("language", language);
        params.put("content", content);
        params.put("reporter", (String) SPUtils.get("REPORTER", "InPPT"));

        params.put("tiradeType", tiradeType);
        params.put("modelCode", modelCode);
        params.put("templateId", model.getId());
        params.put("isCustomCover", true);

        PptManager.getInstance().createTask(params, createPptListener);
    }

    private void openPreview() {
        // 防止重复点击，增加执行间隔
        long currentTime = System.currentTimeMillis();
        // Example: with accepted taps at 1000 ms and 1600 ms, the second is ignored because 600 <
        // 1000. Ignored taps do not update lastClickTime, so a tap at 2100 ms is accepted.
        if (currentTime - lastClickTime < clickInterval) {
            return;  // 如果两次点击间隔小于 clickInterval，则不执行
        }
        lastClickTime = currentTime;

        Intent intent = new Intent(this, PPTPreviewActivity.class);
        // Non-empty content takes the server path, and the Intent built above goes unused there.
        // Empty content goes straight to the preview. In both cases the template is then saved as
        // recently used, before any server reply.
        if (selectedTemplate != null) {
            if (!com.huaweicloud.sdk.core.utils.StringUtils.isEmpty(content)) {
                checkTaskStatus(selectedTemplate);
            } else {

                intent.putExtra("MainIdea", mainIdea);
                intent.putExtra("TemplateId", selectedTemplate.getId());
                intent.putExtra("TemplateCover", selectedTemplate.getCover());
                intent.putExtra("OutlineId", outlineId);
                intent.putExtra("Language", language);

                intent.putExtra("CONTENT", content);
                intent.putExtra("REPORTER", reporter);
                intent.putExtra("Sheet", sheet);
                intent.putExtra("Audience", audience);
                intent.putExtra("Scene", scene);
                // The preview is always opened with stage "0" from this screen.
                intent.putExtra("RemarkStage", "0");
                startActivity(intent);

                // Reports success to the caller and closes this screen, so pressing back from the
                // preview skips template selection.
                setResult(Activity.RESULT_OK);
                finish();
            }


            // 保存到最近使用列表
            Utils.saveUsedTemp(selectedTemplate);
        } else {
            showToast("请选择模板");
        }
    }

    // 检查是否有异步任务正在进行
    private OnPPTListener taskStatusListener = new OnPPTListener() {
        // A transport failure ends the flow: the user sees a generic retry toast.
        @Override
        public void onFailed() {
            showToast("操作失败，请稍后重试");
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String data) {
            Logger.debug(GsonUtils.beanToJson(data));
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The reply must hold code and message, and a 200 reply a boolean data field. If any
                // is missing, a JSONException is thrown and the catch below closes the loading dialog.
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                // With code 200, a true data flag means a task is already running and the flow
                // stops. A false flag continues to createPptTask, and the loading dialog stays
                // open until createPptListener handles the reply. Any other code shows the
                // server's message.
                if (code == 200) {
                    boolean b = jsonObject.getBoolean("data");
                    if (b) {
                        showToast("有异步任务正在进行中...");
                        dismissLoadingDialog();
                    } else {
                        // 创建ppt任务
                        createPptTask(selectedTemplate);
                    }

                } else {
                    dismissLoadingDialog();
                    showToast(message);
                }
            } catch (Exception e) {
                e.printStackTrace();

                dismissLoadingDialog();
            }
        }
    };

    /**
     * Handles the task-creation reply: rejected content, success, insufficient points, or a
     * generic error.
     */
    private OnPPTListener createPptListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            showToast("操作失败，请稍后重试");
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String data) {
            Logger.debug(data);
            try {
                JSONObject jsonObject = new JSONObject(data);

                int code = jsonObject.getInt("code");
                String dataJson = jsonObject.getString("data");
                // Code 417 with a non-empty data payload is treated as rejected content. Only the
                // first entry of the flagged texts is shown; with no entries, a general message is
                // used.
                if (code == 417 && dataJson != null && !dataJson.isEmpty()) {
                    String msg;
                    IllegalBean bean = GsonUtils.jsonToBean(dataJson, IllegalBean.class);
                    List<String> illegalTexts = bean.getIllegalTexts();
                    if (illegalTexts != null && !illegalTexts.isEmpty()) {
                        msg = String.format("检测到敏感词[%s]，请修改后重试", illegalTexts.get(0));
                    } else {
                        msg = "内容包含敏感词，文本检测不通过！";
                    }

                    showToast(msg);
                    dismissLoadingDialog();
                } else {

                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // Gson can parse the whole reply as StreamPPTOutlineInfo<Object>.
                    Type jsonType = new TypeToken<StreamPPTOutlineInfo<Object>>() {
                    }.getType();
                    StreamPPTOutlineInfo<Object> info = GsonUtils.buildGson().fromJson(data, jsonType);

                    // Success is detected by the message text "SUCCESS", not by the code. The user
                    // is then sent to the works list and this screen closes.
                    if (info != null && "SUCCESS".equals(info.message)) {

                        // 跳转到作品列表
                        startActivity(new Intent(SelectTemplateActivity.this, WorksActivity.class));
                        showToast("任务创建成功！请稍后刷新列表");
                        finish();
                    } else {
                        // 积分不足时提示开通会员或购买加油包
                        if (info.code == 420 || info.code == 421) {
                            if (!ChargeManager.getInstance().isVip()) {
                                AiuiDialogs.showTipDialog(SelectTemplateActivity.this, "提示", "积分已用完，可选择开通会员生成完整作品", "取消", "开通会员", new OnItemsClickListener() {
                                    @Override
                                    public void onItemsClick(int position) {
                                        if (position == 1) {
                                            Utils.goVipCenter(SelectTemplateActivity.this, 0);
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                AiuiDialogs.showTipDialog(SelectTemplateActivity.this, "提示", "积分已用完，可选择购买加油包生成完整作品", "取消", "购买加油包", new OnItemsClickListener() {
                                    @Override
                                    public void onItemsClick(int position) {
                                        if (position == 1) {
                                            Utils.goVipCenter(SelectTemplateActivity.this, 1);
                                            finish();
                                        }
                                    }
                                });
                            }
                            return;
                        }

                        // A reply without a message falls back to the generic retry text.
                        String errorMsg = info.message == null ? "操作失败，请稍后重试" : info.message;

                        showToast(errorMsg);
                        dismissLoadingDialog();
                    }
                }
            } catch (Exception e) {
                // Catches JSON and Gson parse errors, including a reply with no data field, and
                // shows the generic retry toast.
                Logger.error("解析编辑大纲响应失败", e);
                showToast("操作失败，请稍后重试");
                dismissLoadingDialog();
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The category request is sent with no parameters.
     */
    private void loadCategories() {
        HashMap<String, Object> params = new HashMap<>();
        PPTResourceManager.getInstance().loadTemplateCategories(params, new PPTResourceManager.TemplateCategoryCallback() {
            @Override
            public void onSuccess(List<TemplateCategoryBean.Data.Record> categoryList) {
                // The lists are cleared before refilling so a repeated callback cannot duplicate
                // tabs. A successful but empty or null list leaves the pager unbuilt.
                if (categoryList != null && categoryList.size() > 0) {

                    fragments.clear();
                    titles.clear();

                    // 加上收藏、最近、全部
                    addDefaultTabs();

                    for (TemplateCategoryBean.Data.Record bean : categoryList) {
                        titles.add(bean.getName());
                        // Category tabs pass the category code where the fixed tabs pass 0 or -1.
                        TemplateSubFragment fragment = TemplateSubFragment.newInstance(outlineId, language, content, 0, bean.getCode());
                        fragments.add(fragment);
                    }
                    // 设置viewpager
                    setupPager();
                }

            }

            @Override
            public void onFailed() {
                // When loading fails, the screen still shows the three fixed tabs.
                fragments.clear();
                titles.clear();

                // 加上收藏、最近、全部
                addDefaultTabs();

                // 设置viewpager
                setupPager();
            }

        });
    }


    /**
     * Runs on the main thread for events tagged "refresh". Only the "refresh_template" type is
     * handled, and its data must be a ListPptTemplateItemBean or the cast throws.
     */
    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(EventPayload payload) {
        if (payload.type.equals("refresh_template")) {
            selectedTemplate = (ListPptTemplateItemBean) payload.getData();
        }
    }


    /**
     * The request carries only the user id, read from UserManager's static field after
     * getInstance() is called; the reply goes to taskStatusListener.
     */
    private void checkTaskStatus(ListPptTemplateItemBean model) {
        HashMap<String, Object> params = new HashMap<>();
        UserManager.getInstance();
        params.put("userId", UserManager.userId);

        PptManager.getInstance().checkAsyncTask(params, taskStatusListener);
    }


    /**
     * Expand and collapse switch the tab strip between multi-line and single-line modes and swap
     * which icon is visible. Both do nothing until the pager is built.
     */
    private void bindClickListeners() {
        getBinding().btnConfirm.setOnClickListener(v -> openPreview());

        getBinding().ivExpand.setOnClickListener(v -> {
            if (navigator != null) {
                navigator.setMultiLineMode(true);

                getBinding().ivExpand.setVisibility(View.GONE);
                getBinding().ivCollapse.setVisibility(View.VISIBLE);

            }
        });
        getBinding().ivCollapse.setOnClickListener(v -> {
            if (navigator != null) {
                navigator.setMultiLineMode(false);

                getBinding().ivExpand.setVisibility(View.VISIBLE);
                getBinding().ivCollapse.setVisibility(View.GONE);
            }
        });
    }
}
