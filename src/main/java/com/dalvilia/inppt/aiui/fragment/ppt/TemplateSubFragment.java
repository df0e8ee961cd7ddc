/*
 * Shows a grid of PPT templates one page at a time, taken from a remote template list, a remote
 * collected list when the "key" argument is 1, or a locally saved used-template list when the
 * "CODE" argument is -1. newInstance packs the arguments. onLazyLoad reads them, shows the loading
 * view and requests page 1. The refresh and load-more listeners move pageNo before they call
 * requestPage. Remote replies pass through requestListener into handleResult or handleFailure,
 * which clear or extend the templates list and close the refresh controls. The fragment also
 * listens on the RxBus "refresh" tag for collect-status changes and publishes template selections
 * on that same tag.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import databinding.TemplateFragmentBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.huaweicloud.sdk.core.utils.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.inppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptTemplateAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.BaseNetListBean;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import logging.Logger;
import screen.ScreenUtils;

public class TemplateSubFragment extends BaseLazyFragment<TemplateFragmentBinding> {
    private PptTemplateAdapter templateAdapter;
    /**
     * Rows shown by the adapter. handleResult clears this list and appends to it, then notifies
     * the adapter. loadUsedTemplates reassigns this field and calls setNewInstance together, so
     * the field and the adapter's data are replaced at the same time.
     */
    private List<ListPptTemplateItemBean> templates=new ArrayList<>();
    /**
     * Page that the next callback is handled against. Refresh sets it to 1 and load-more
     * increments it. handleFailure steps it back after a later page fails, so the next load-more
     * asks for that page again.
     */
    private int pageNo = 1;
    /**
     * Comes from the "CODE" argument. A value of -1 selects the local used-template list. Any
     * other value is sent as classifyCode, but only when type is not 1.
     */
    private int classifyCode = 0;
    private String outlineId;
    private String language,content;
    /**
     * Comes from the "key" argument. It also decides whether a collect-status event removes the
     * item or only updates its status.
     */
    int type=0; // 为 1 时是收藏列表

    @Override
    protected void onInitData() {
        // The layout manager, adapter and refresh listeners are set up here, but no data is
        // requested until onLazyLoad.
        initLayoutManager();
        initAdapter();
        setupRefresh();
    }

    @Override
    protected void onLazyLoad() {
        // Reading the arguments also starts the page-1 request, so the first load happens when the
        // lazy load fires, not when the view is created.
        readArguments();
    }

    /**
     * Stores each value under the key readArguments reads back. n becomes type (1 means the
     * collected list) and code becomes classifyCode (-1 means used templates).
     */
    public static TemplateSubFragment newInstance(
            String outlineId, String language, String content, int n, int code) {
        Bundle b = new Bundle();
        b.putString("OutlineId", outlineId);
        b.putString("Language", language);
        b.putString("CONTENT", content);
        b.putInt("key", n);
        b.putInt("CODE", code);
        TemplateSubFragment f = new TemplateSubFragment();
        f.setArguments(b);
        return f;
    }

    /** 根据列表是否为空来刷新空态是否显示 */
    private void updateEmptyState() {
        boolean isEmple = templateAdapter.getData().isEmpty();
        getBinding().emptyLayout.emptyContainer.setVisibility(isEmple ? View.VISIBLE : View.GONE);
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 根据屏幕宽高判断是手机还是平板
        boolean isTablet = ScreenUtils.isTablet(newConfig.screenWidthDp, 
                                newConfig.screenHeightDp);
        
        // 更新GridLayoutManager的列数
        int columnCount = isTablet ? 4 : 2;
        // Rebuilds the grid with 4 columns for tablet-sized screens and 2 otherwise. Until a
        // configuration change arrives, the 2 columns from initLayoutManager apply.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        
        // 更新适配器以适应新布局
        getBinding().recyclerView.setAdapter(templateAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread for every event posted on the "refresh" tag, including the events
     * this fragment posts itself.
     */
    @Subscribe(tags = {@Tag("refresh")},thread = EventThread.MAIN_THREAD)
    @SuppressLint("NotifyDataSetChanged")
    public void onRefresh(EventPayload refresh) {
        String eventType=refresh.type;
        // Collect-status change. In a normal list the item's status becomes the trade number and
        // "Refresh_Collect_List" is posted so a collected-list fragment reloads. In the collected
        // list (type 1) the item is removed instead.
        if ("refresh_collect_status".equals(eventType)) {
            String id = refresh.getId();
            String tradeno = refresh.getTradeNo();
            Logger.d("id = " + id);
            Logger.d("tradeno = " + tradeno);
            if (templateAdapter != null) {
                int position = templateAdapter.findPositionById(id);
                // A result of -1 skips the local update, but the reload from page 1 below still
                // runs.
                if (position != -1) {
                    ListPptTemplateItemBean status = templateAdapter.getItem(position);
                    Logger.d("status = " + GsonUtils.beanToJson(status));
                    Logger.d("mType = " + type);
                    if (status != null) {
                        if (type != 1) {
                            status.setStatus(tradeno);
                            templateAdapter.notifyItemChanged(position);
                            EventPayload payload = new EventPayload("Refresh_Collect_List");
                            RxBus.get().post("refresh",payload);
                        } else {
                            templateAdapter.remove(status);
                            // The empty-state check is posted, so it runs after the current
                            // main-thread work that handles the removal.
                            getBinding().recyclerView.post(this::updateEmptyState);
                        }
                    }
                }
            }
            // Reloads from page 1 in both modes, so handleResult clears the list and rebuilds
            // it.
            pageNo = 1;
            requestPage(pageNo);
        } else if ("Refresh_Collect_List".equals(eventType) && type == 1) {
            pageNo = 1;
            requestPage(pageNo);
            templateAdapter.notifyDataSetChanged();
            getBinding().recyclerView.post(this::updateEmptyState);
        }
    }

    /**
     * Parses the raw JSON into a paged list bean with Gson and hands it on. Both callbacks read
     * pageNo at the moment they run, not the page number that was sent in the request.
     */
    private OnPPTListener requestListener = new OnPPTListener() {
        @Override
        public void onSuccess(String data) {
            Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {}.getType();
            BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(data, type);
            handleResult(bean);
        }
        @Override
        public void onFailed() { handleFailure(); }
    };

    private void initAdapter() {
        templateAdapter = new PptTemplateAdapter();
        templateAdapter.setNewInstance(templates);
        templateAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ListPptTemplateItemBean entity = templateAdapter.getItem(position);
            // When both outlineId and content are empty, a click opens the preview
            // directly. Otherwise the item becomes the selection and is published on "refresh" as
            // "refresh_template".
            if (StringUtils.isEmpty(outlineId) && StringUtils.isEmpty(content)) {
                Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                intent.putExtra("key", entity);
                intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "0");
                intent.putExtra("MainIdea", entity.getFileName());
                intent.putExtra("TemplateId", entity.getId());
                intent.putExtra("TemplateCover", entity.getCover());
                intent.putExtra("TemplateName", entity.getFileName());
                intent.putExtra("CollectStatus", entity.getStatus());
                intent.putExtra("DownloadLink", entity.getFileLink());
                startActivity(intent);
            } else {
                templateAdapter.setSelectedPosition(position);
                EventPayload eventPayload = new EventPayload("refresh_template");
                eventPayload.setData(entity);
                RxBus.get().post("refresh",eventPayload);
            }
        });
        getBinding().recyclerView.setAdapter(templateAdapter);
    }

    /** 根据接口返回数据刷新列表 */
    @SuppressLint("NotifyDataSetChanged")
    private void handleResult(BaseNetListBean<ListPptTemplateItemBean> bean) {
        // 如果绑定或view已被销毁就直接返回，防止NPE
        if (getBinding() == null) return;
        getBinding().loadingView.setVisibility(View.GONE);
        // For example, a refresh has pageNo 1, so the list is cleared, the prefix URL is saved
        // under PPT_LINK and the new records replace the old ones. A load-more to page 3 keeps the
        // existing items and appends to them.
        int currentPageNo = pageNo;
        if (currentPageNo == 1) {
            templates.clear();
            templateAdapter.notifyDataSetChanged();
            getBinding().refreshLayout.finishRefresh(true);
            if(bean!=null&& bean.getData()!=null){
                SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
            }
            updateEmptyState();
        } else {
            getBinding().refreshLayout.finishLoadMore(true);
        }

        // New records are announced as a range that starts at the old size. For example, 20 shown
        // items plus 20 new ones gives notifyItemRangeInserted(20, 20).
        if (bean != null && bean.getData() != null && bean.getData().getRecord()!=null &&!bean.getData().getRecord().isEmpty()) {
            int size=templates.size();
            templates.addAll(bean.getData().getRecord());
            templateAdapter.notifyItemRangeInserted(size,templates.size() - size);
            updateEmptyState();
        } else {
            // A missing or empty later page marks paging as finished and returns before the
            // empty-state check.
            if (currentPageNo != 1) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            updateEmptyState();
        }
    }

    /** 接口失败处理 */
    private void handleFailure() {
        // 如果绑定或view已被销毁就直接返回，防止NPE
        if (getBinding() == null) return;
        getBinding().loadingView.setVisibility(View.GONE);
        // A failed page 1 keeps the old items and only closes the refresh. A failed page 3 sets
        // pageNo back to 2, so the next load-more requests 3 again.
        int currentPageNo = pageNo;
        if (currentPageNo == 1) {
            getBinding().refreshLayout.finishRefresh(false);
            updateEmptyState();
        } else {
            pageNo--;
            getBinding().refreshLayout.finishLoadMore(false);
        }
    }

    /** 加载本地 SP 中的已用模板，并处理刷新控件 */
    private void loadUsedTemplates(int pageNo) {
        // An unset key yields an empty JSON array. Null entries and entries without an id are
        // dropped before display.
        String json = (String)SPUtils.get("USED_TEMP_LIST", "[]");
        List<ListPptTemplateItemBean> list = GsonUtils.jsonToList(json, ListPptTemplateItemBean.class);
        List<ListPptTemplateItemBean> filtered = new ArrayList<>();
        for (ListPptTemplateItemBean e : list) {
            if (e != null && e.getId() != null) {
                filtered.add(e);
            }
        }
        // The whole stored list is shown at once, and both refresh controls close as successful.
        templates = filtered;
        templateAdapter.setNewInstance(filtered);

        getBinding().loadingView.setVisibility(View.GONE);
        updateEmptyState();
        getBinding().refreshLayout.finishRefresh(true);
        getBinding().refreshLayout.finishLoadMore(true);
    }

    private void readArguments() {
        Bundle b = getArguments();
        // Without arguments the fields keep their values. On first use those are null strings,
        // type 0 and classifyCode 0.
        if (b != null) {
            outlineId = b.getString("OutlineId", "");
            language = b.getString("Language", "");
            content = b.getString("CONTENT", "");
            type = b.getInt("key", 0);
            classifyCode = b.getInt("CODE", 0);
        }
        showLoading();
        // Resetting to 1 makes handleResult treat the reply as a fresh list.
        pageNo = 1;
        requestPage(1);
    }

    private int getPageNo() {
        return pageNo;
    }

    private void showLoading() {
        // Shows the loading view only for a first-page load, and only while the binding exists.
        if (getPageNo() == 1 && getBinding() != null) {
            getBinding().loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void initLayoutManager() {
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    private void requestPage(int pageNo) {
        // A code of -1 takes the local path with no network call. Otherwise a 20-item page is
        // requested: from the collected list when type is 1, without classifyCode, or else from
        // the template list filtered by classifyCode.
        if (classifyCode == -1) {
            loadUsedTemplates(pageNo);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageNo", pageNo);
            map.put("pageSize", 20);
            map.put("isCustomCover", true);
            if (type != 1) {
                map.put("classifyCode", classifyCode);
            }
            if (type == 1) {
                PptManager.getInstance().getCollectTemplateList(map, requestListener);
            } else {
                PptManager.getInstance().getTemplateList(map, requestListener);
            }
        }
    }

    private void setupRefresh() {
        // Pull-to-refresh restarts at page 1. Load-more increments first, for example from 2 to 3.
        getBinding().refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            requestPage(pageNo);
        });
        getBinding().refreshLayout.setOnLoadMoreListener(layout -> {
            pageNo++;
            requestPage(pageNo);
        });
    }
}
