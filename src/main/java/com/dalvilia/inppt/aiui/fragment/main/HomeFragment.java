/*
 * Builds the home screen of the PPT generator. It shows a topic input above an endlessly
 * auto-scrolling strip of sample topics, a four-column tool grid, a grid of up to four templates,
 * and a settings dialog. onInitData only wires the buttons; onLazyLoad runs initData2, which
 * builds the lists and dialog and starts the asynchronous template fetch, and refresh bus events
 * repeat that fetch. Dialog choices are kept in the four ThemeSetInfo fields and, together with
 * stored preferences, are packed by startOutlineStream into the intent that submitTopic sends.
 * View teardown stops the scroll loop and detaches adapters, and onDestroy dismisses the dialog.
 */
package com.dalvilia.inppt.aiui.fragment.main;

import binding.FragmentHomeBinding;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.activity.create.AIOutlineActivity;
import com.dalvilia.inppt.aiui.activity.ppt.BeautifyPptActivity;
import com.dalvilia.inppt.aiui.activity.ppt.DocumentToPPTActivity;
import com.dalvilia.inppt.aiui.activity.ppt.HotSceneActivity;
import com.dalvilia.inppt.aiui.activity.ppt.LongTextToPPTActivity;
import com.dalvilia.inppt.aiui.activity.ppt.OutlineToPPTActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SceneTopicActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SpeechPptActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.HomeToolsAdapter;
import com.dalvilia.inppt.aiui.adapter.ppt.PptCreateAdapter;
import com.dalvilia.inppt.aiui.adapter.ppt.PptTemplateAdapter;
import com.dalvilia.inppt.aiui.adapter.tools.ThemeExampleAdapter;
import com.dalvilia.inppt.aiui.dialog.ppt.ModelSelectDialog;
import com.dalvilia.inppt.aiui.dialog.ppt.PptThemeSetDialog;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.DataManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.BaseNetListBean;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseLazyFragment<FragmentHomeBinding> {
    private HomeToolsAdapter templateAdapter;
    private ModelSelectDialog modelDialog;
    private ThemeExampleAdapter topicAdapter;
    private PptTemplateAdapter pptTemplateAdapter;
    /**
     * Both are created in startAutoScroll and also used by the topic strip's scroll listener, so
     * startAutoScroll must run before that listener is added.
     */
    Handler scrollHandler;
    Runnable scrollRunnable;
    private PptCreateAdapter sceneAdapter;
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();
    /**
     * Cleared while the user drags or flings the topic strip and set again once it is idle; while
     * it is false the runnable returns without reposting itself.
     */
    boolean autoScroll = true;
    //自动滚动参数
    private int scrollDx = 1;// 每次移动的像素
    /**
     * At 1 pixel every 30 ms the strip moves about 33 pixels per second.
     */
    long scrollDelay = 30;   // 移动间隔：30ms，数值越小速度越快
    private PptThemeSetDialog themeDialog; // 主题设置弹框
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();
    //选择页数
    private ThemeSetInfo sheetInfo = new ThemeSetInfo("15-20页", "standard");
    //选择场景
    private ThemeSetInfo sceneInfo = new ThemeSetInfo("通用", "通用");
    //选择模型
    private ThemeSetInfo modelInfo = new ThemeSetInfo("DeepSeek", "DeepSeek");
    //语言
    private ThemeSetInfo languageInfo = new ThemeSetInfo("中文", "zh_hans");


    /**
     * 显示主题设置弹窗
     */
    private void showThemeDialog() {
        // initData2 normally builds the dialog, but onDestroy sets it back to null, so it is
        // rebuilt here on demand.
        if (themeDialog == null) {
            initThemeDialog();
        }
        if (!themeDialog.isShowing()) {
            themeDialog.show();
        }
    }

    /**
     * Order matters: initTopics starts the scroll handler its listener relies on. loadTemplates
     * may finish before initTemplateList creates the adapter, in which case the records already in
     * templateList appear when that adapter is built.
     */
    private void initData2() {
        initTopics();
        initTools();
        loadTemplates();//加载模板
        initTemplateList();
        initThemeDialog();//初始化页数
    }

    /**
     * 首页工具: PPT演讲稿、PPT大纲、PPT美化、热门场景, opened by each item's id.
     */
    private void initTools() {
        // Each tool item's id indexes this array, so ids must lie in 0–3: id 0 opens
        // SpeechPptActivity, id 3 HotSceneActivity, and any other id throws
        // ArrayIndexOutOfBoundsException on tap.
        Class<?>[] targets = {SpeechPptActivity.class, AIOutlineActivity.class, BeautifyPptActivity.class, HotSceneActivity.class};
        templateAdapter = new HomeToolsAdapter();
        templateAdapter.setList(PPTResourceManager.getInstance().getToolItems());
        templateAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(requireActivity(), targets[templateAdapter.getItem(position).id])));
        getBinding().homeToolsRecyclerView.setAdapter(templateAdapter);
        getBinding().homeToolsRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
    }

    /**
     * 初始化模板数据
     */
    private void initTemplateList() {
        pptTemplateAdapter = new PptTemplateAdapter();
        // templateList is the list that loadTemplates later clears and refills before calling
        // notifyDataSetChanged.
        pptTemplateAdapter.setNewInstance(templateList);

        pptTemplateAdapter.setOnItemClickListener((adapter, view, position) -> {
            ListPptTemplateItemBean model = pptTemplateAdapter.getItem(position);
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            intent.putExtra("key", model);
            // The preview URL gets "0" appended, and the other extras copy the tapped template's
            // fields for the preview screen.
            intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "0");
            intent.putExtra("MainIdea", model.getFileName());
            intent.putExtra("TemplateId", model.getId());
            intent.putExtra("TemplateCover", model.getCover());
            intent.putExtra("TemplateName", model.getFileName());
            intent.putExtra("CollectStatus", model.getStatus());
            intent.putExtra("DownloadLink", model.getFileLink());
            startActivity(intent);

        });
        getBinding().templateRecyclerView.setAdapter(pptTemplateAdapter);
        getBinding().templateRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
    }


    /**
     * 初始化主题
     */

    private void initTopics() {
        topicAdapter = new ThemeExampleAdapter();
        List<TextBean> cachedTopics = DataManager.getInstance().getTopics();

        // The adapter is given a new ArrayList built from the cached topics rather than the
        // manager's list itself.
        topicAdapter.setList(new ArrayList<>(cachedTopics));
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            TextBean item = topicAdapter.getItem(position);
            getBinding().topicInput.setText(item.title);
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        getBinding().topicRecyclerView.setLayoutManager(layoutManager);
        getBinding().topicRecyclerView.setAdapter(topicAdapter);

        // startAutoScroll creates scrollHandler, which the listener added below dereferences, so
        // this call must come first.
        startAutoScroll();

        getBinding().topicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, pending steps are dropped and the loop restarts about 1030 ms later
                // (1000 ms, then scrollDelay); any other state, dragging or settling, cancels
                // everything queued and pauses the loop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollHandler.removeCallbacksAndMessages(null);
                    autoScroll = true;
                    scrollHandler.postDelayed(() -> scrollHandler.postDelayed(scrollRunnable, scrollDelay), 1000);
                } else {
                    scrollHandler.removeCallbacksAndMessages(null);
                    autoScroll = false;
                }

            }

        });

    }


    /**
     * 提交主题数据(生成ppt大纲)
     */
    private void submitTopic() {
        // Checks run in order and the first failure shows a toast and returns: login, empty,
        // TextValidator, more than 50 chars, fewer than 4. A 2-character topic passes the first
        // three and stops at the last; lengths count UTF-16 chars.
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }
        // requireNonNull throws NullPointerException if the input returns no text.
        String topic = Objects.requireNonNull(getBinding().topicInput.getText()).toString();
        if (StringUtil.isEmpty(topic)) {
            showToast("请输入主题");
            return;
        }
        if (!TextValidator.isValidText(topic)) {
            showToast("请输入正确的主题！");
            return;
        }
        if (topic.length() > 50) {
            showToast("请输入50字以内的主题！");
            return;
        }
        if (topic.length() < 4) {
            showToast("请输入4字以上的主题！");
            return;
        }
        startOutlineStream(topic);
    }

    private void startAutoScroll() {

        scrollHandler = new Handler(Looper.getMainLooper());

        // The topic count at start, used below to cap how far the looping list grows.
        int initialCount = DataManager.getInstance().getTopics().size();

        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (!autoScroll) return;

                RecyclerView.LayoutManager layoutManager = getBinding().topicRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // In a horizontal two-span layout each span is a row; positions[0] is the last
                // visible position in the first row only.
                int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                int lastVisible = positions[0];
                int totalCount = layoutManager.getItemCount();

                // Near the end, another copy of the topics is appended so the strip seems endless.
                // With 10 topics the list goes 10 → 20 → 30; on the next refill totalCount (read
                // before appending) is 30, above 20, so after growing to 40 the oldest 10 are
                // removed, keeping it near 30.
                if (lastVisible >= totalCount - 2) { // 留出2个item缓冲
                    List<TextBean> newItems = DataManager.getInstance().getTopics();
                    topicAdapter.addData(newItems);
                    // ===== 内存控制逻辑 =====
                    if (totalCount > initialCount * 2) {
                        topicAdapter.removeItems(0, newItems.size());
                        // Moves back by the removed count so the item near the right edge stays
                        // where it was instead of jumping ahead.
                        layoutManager.scrollToPosition(lastVisible - newItems.size());
                    }
                }

                // The loop continues only by reposting itself; it ends when autoScroll is false,
                // the layout manager is null, or the callbacks are removed.
                getBinding().topicRecyclerView.scrollBy(scrollDx, 0);
                scrollHandler.postDelayed(this, scrollDelay);

            }
        };
        // The first step runs 2 seconds after setup.
        scrollHandler.postDelayed(scrollRunnable, 2000);
    }

    /**
     * 启动大纲流
     */
    private void startOutlineStream(String mainIdea) {
        // Sheet, language and scene come from the dialog-selected fields, while reporter, model
        // code and the input-all flag are read from SPUtils with defaults; modelInfo is not used
        // here.
        Intent intent = new Intent();
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("Sheet", sheetInfo.getSheet());
        intent.putExtra("Language", languageInfo.getLanguage());
        intent.putExtra("Scene", sceneInfo.getScene());
        intent.putExtra("REPORTER", (String) SPUtils.get("REPORTER", "InPPT"));
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        intent.putExtra("IsInputAll", (boolean) SPUtils.get("INPUT_ALL", false));
        intent.setClass(requireContext(), PPTOutlineStreamActivity.class);
        startActivity(intent);
    }


    /**
     * 初始化主题设置弹窗
     */
    private void initThemeDialog() {
        // 设置默认页面范围文本
        String sheetSize = (String) SPUtils.get("Sheet", "");
        // Maps the stored Sheet key to its page-range label; an empty or unrecognised key leaves
        // the layout's own text.
        if (sheetSize != null && !sheetSize.isEmpty()) {
            if (sheetSize.equals("standard")) {
                getBinding().sheetText.setText("15-20页");
            } else if (sheetSize.equals("lengthy")) {
                getBinding().sheetText.setText("20-25页");
            } else if (sheetSize.equals("superLengthy")) {
                getBinding().sheetText.setText("25-30页");
            }
        }

        themeDialog = new PptThemeSetDialog(requireContext());
        themeDialog.setThemeSetListener(new PptThemeSetDialog.OnThemeSetListener() {
            @Override
            public void onConfirm(ThemeSetInfo modelInfo, ThemeSetInfo sheepInfo, ThemeSetInfo sceneInfo, ThemeSetInfo languageInfo, boolean isInputAll) {
                // The callback can fire after the fragment is detached, and then the selection is
                // ignored.
                if (!isAdded() || getContext() == null) return;
                HomeFragment.this.modelInfo = modelInfo;
                HomeFragment.this.sheetInfo = sheepInfo;
                HomeFragment.this.sceneInfo = sceneInfo;
                HomeFragment.this.languageInfo = languageInfo;
                // Errors while loading the model icon or setting text are only printed, so the
                // stored selections above still apply.
                try {
                    if (getBinding() == null) return; // 检查binding安全
                    ImageLoader.with(getContext()).shape("circle").load(modelInfo.getModelInfo().icon).into(getBinding().modelIcon);
                    getBinding().modelName.setText(modelInfo.getModelInfo().name);
                    getBinding().sheetText.setText(sheepInfo.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取模板列表
     */
    private void loadTemplates() {
        HashMap<String, Object> params = new HashMap<>();
        // Requests the first page of 10 templates with custom covers, of which at most the first
        // four are kept.
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        params.put("isCustomCover", true);

        PptManager.getInstance().fetchTemplates(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                // A failure leaves templateList and the grid unchanged.
                showToast("加载数据失败");
            }

            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> response = GsonUtils.buildGson().fromJson(result, type);
                // A missing or empty record list also keeps the previous templates instead of
                // clearing them.
                if (response != null && response.getData() != null && response.getData().getRecord() != null && !response.getData().getRecord().isEmpty()) {
                    templateList.clear();
                    // 最多显示4个模板
                    for (int i = 0; i < 4 && i < response.getData().getRecord().size(); i++) {
                        // The prefix URL is stored under PPT_LINK once per kept record, each time
                        // with the same value.
                        SPUtils.put("PPT_LINK", response.getData().getPrefixUrl());
                        templateList.add(response.getData().getRecord().get(i));
                        // The adapter is null before initTemplateList runs and after
                        // onDestroyView, so the refresh is skipped then.
                        if (pptTemplateAdapter != null) {
                            pptTemplateAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        });
    }


    private void bindClickListeners() {
        getBinding().themeLayout.setOnClickListener(v -> showThemeDialog());//重新设置主题
        getBinding().longTextButton.setOnClickListener(v -> startActivity(new Intent(requireContext(), LongTextToPPTActivity.class)));
        getBinding().documentButton.setOnClickListener(v -> startActivity(new Intent(requireContext(), DocumentToPPTActivity.class)));//跳转到文档生成页面
        getBinding().outlineButton.setOnClickListener(v -> startActivity(new Intent(requireContext(), OutlineToPPTActivity.class)));//跳转到大纲生成页面
        getBinding().sceneTopicButton.setOnClickListener(v -> startActivity(new Intent(requireContext(), SceneTopicActivity.class)));//跳转到主题场景页
        getBinding().navigateButton.setOnClickListener(v -> MainActivity.navigateToTab(requireActivity(), 1, 0));//切换主界面标签页
        getBinding().submitButton.setOnClickListener(v -> submitTopic());//点击提交，生成大纲
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // reset and dismiss come before nulling the field, and the null lets showThemeDialog build
        // a fresh dialog.
        if (themeDialog != null) {
            themeDialog.reset();
            themeDialog.dismiss();
            themeDialog = null;
        }
    }

    @Override
    protected void onInitData() {
        // Only click listeners are bound here; lists, templates and the dialog are set up later in
        // onLazyLoad.
        bindClickListeners();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 停止自动滚动
        if (scrollHandler != null && scrollRunnable != null) {
            // removeCallbacks cancels only queued runs of scrollRunnable itself.
            scrollHandler.removeCallbacks(scrollRunnable);
        }

        // 移除对话框监听
        if (themeDialog != null) {
            themeDialog.setThemeSetListener(null);
        }


        // 清除RecyclerView引用
        if (getBinding() != null) {
            // Detaching adapters and layout managers drops the RecyclerViews' hold on this
            // fragment's adapters once the view is gone.
            if (getBinding().topicRecyclerView != null) {
                getBinding().topicRecyclerView.removeOnScrollListener(null);
                getBinding().topicRecyclerView.setAdapter(null);
                getBinding().topicRecyclerView.setLayoutManager(null);
            }

            if (getBinding().templateRecyclerView != null) {
                getBinding().templateRecyclerView.setAdapter(null);
                getBinding().templateRecyclerView.setLayoutManager(null);
            }

        }


        // 清空所有适配器引用
        topicAdapter = null;
        // With these nulled, a template response arriving later updates templateList but skips the
        // notify.
        pptTemplateAdapter = null;
        templateAdapter = null;
        sceneAdapter = null;

    }


    @Subscribe(
            tags = {@Tag("refresh")},
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(EventPayload payload) {
        // Login, user-info and collect-status events reload the templates so their state matches
        // the user; other payload types are ignored.
        switch (payload.type) {
            case "refresh_collect_status"://登录、用户信息或收藏状态变化时刷新模板
            case "userinfo":
            case "login":
                loadTemplates();
                break;
        }

    }


    @Override
    protected void onLazyLoad() {
        // All list, template and dialog setup happens here rather than in onInitData.
        initData2();
    }

}
