/*
 * Shows the user's collected PPT templates in a grid that reloads on pull-to-refresh and loads the
 * next page of 20 on load-more. loadCollect requests one page. A reply for page 1 replaces the
 * list and saves the link prefix; a reply for any later page is appended or marks the end of the
 * data. pageNo holds the last requested page and is reset to 1 by a refresh or by a
 * "refresh_collect_status" bus event, which also removes the matching item. Tapping a template
 * opens the preview screen with the template's fields as extras. The grid has 4 columns on large
 * screens and 2 otherwise, and the count is recomputed when the configuration changes.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import binding.ActivityMyCollectBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.BaseNetListBean;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;

import logging.Logger;

import screen.ScreenUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectActivity extends BaseVBActivity<ActivityMyCollectBinding> {
    private com.dalvilia.inppt.aiui.adapter.ppt.PptTemplateAdapter collectAdapter;
    private List<ListPptTemplateItemBean> templates = new ArrayList<>();
    /**
     * Paging starts at 1; load-more increments this before asking for a page.
     */
    private int pageNo = 1;

    private void loadCollect(int page) {
        HashMap<String, Object> paramsProxy = new HashMap<>();
        paramsProxy.put("pageNo", page);
        paramsProxy.put("pageSize", 20);
        paramsProxy.put("isCustomCover", true);
        PptManager.getInstance().getCollectTemplateList(paramsProxy, new OnPPTListener() {
            @Override
            public void onFailed() {
                // A failed later page is rolled back only if pageNo still equals that page, so a
                // refresh that set pageNo to 1 in the meantime is kept.
                if (page == 1) {
                    getBinding().refreshLayout.finishRefresh(false); //结束刷新
                } else {
                    if (pageNo == page) {
                        pageNo--;
                    }
                    getBinding().refreshLayout.finishLoadMore(false); //结束加载更多
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String response) {
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> data = GsonUtils.buildGson().fromJson(response, type);
                // Page 1 clears the list and notifies the adapter before any records are added,
                // and saves the response's link prefix under "PPT_LINK".
                if (page == 1) {
                    templates.clear();
                    collectAdapter.notifyDataSetChanged();
                    getBinding().refreshLayout.finishRefresh(true); //结束刷新
                    if (data != null && data.getData() != null) {
                        SPUtils.put("PPT_LINK", data.getData().getPrefixUrl());
                    }
                } else {
                    //结束加载更多
                    getBinding().refreshLayout.finishLoadMore(true);
                }
                //表示 当前没有数据了
                if (data == null || data.getData() == null || data.getData().getRecord() == null || data.getData().getRecord().isEmpty()) {
                    // For a later page an empty reply marks the end of the data; for page 1 the
                    // empty view follows whether the templates list still holds items.
                    if (page != 1) {
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData(); //没有更多数据
                    } else {
                        //第一页没有返回数据，根据已有数据切换空布局
                        if (!templates.isEmpty()) {
                            //隐藏遮罩层
                            getBinding().emptyLayout.emptyView.setVisibility(View.GONE);
                        } else {
                            //展示遮罩层
                            getBinding().emptyLayout.emptyView.setVisibility(View.VISIBLE);
                        }

                    }
                    return;
                } else {
                    //追加数据，并根据列表是否为空切换遮罩层
                    int startPosition = templates.size();
                    templates.addAll(data.getData().getRecord());
                    collectAdapter.notifyItemRangeInserted(startPosition, templates.size() - startPosition);
                    if (collectAdapter.getData().isEmpty()) {
                        getBinding().emptyLayout.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().emptyLayout.emptyView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The empty view starts hidden, and the first page is requested with pageNo 1.
     */
    private void setupList() {
        getBinding().emptyLayout.emptyView.setVisibility(View.GONE);
        loadCollect(pageNo);
        collectAdapter = new com.dalvilia.inppt.aiui.adapter.ppt.PptTemplateAdapter();
        collectAdapter.setNewInstance(templates);
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            ListPptTemplateItemBean template = collectAdapter.getItem(position);
            Intent intent = new Intent(MyCollectActivity.this, PPTPreviewActivity.class);
            // The preview URL is the configured preview URL with "0" appended; the remaining
            // extras come from the tapped template.
            intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "0");
            intent.putExtra("MainIdea", template.getFileName());
            intent.putExtra("TemplateId", template.getId());
            intent.putExtra("TemplateCover", template.getCover());
            intent.putExtra("TemplateName", template.getFileName());
            intent.putExtra("CollectStatus", template.getStatus());
            intent.putExtra("DownloadLink", template.getFileLink());
            startActivity(intent);
        });
        getBinding().recyclerView.setAdapter(collectAdapter);
        // Uses 4 columns on a large screen and 2 otherwise.
        int spanCount = ScreenUtils.isLargeScreen(MyCollectActivity.this) ? 4 : 2;
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(MyCollectActivity.this, spanCount));
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadCollect(pageNo);
        });
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The pre-increment means pageNo always holds the most recently requested page; a
            // failed load-more steps it back.
            loadCollect(++pageNo);
        });
    }

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.titleView);
        setTitleText("我的收藏");
        setupList();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换时重新设置列表管理器
        int spanCount = ScreenUtils.isLargeScreenSize(newConfig.screenWidthDp, newConfig.screenHeightDp) ? 4 : 2;
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(MyCollectActivity.this, spanCount));
        getBinding().recyclerView.setAdapter(collectAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives "refresh" events on the main thread and acts only on the "refresh_collect_status"
     * type; the trade number is only logged.
     */
    @Subscribe(tags = {@Tag("refresh")},thread = EventThread.MAIN_THREAD)
    public void onRefresh(EventPayload refresh) {
        if ("refresh_collect_status".equals(refresh.type)) {
            String id = refresh.getId();
            String tradeno = refresh.getTradeNo();
            Logger.info("id = " + id);
            Logger.info("tradeno = " + tradeno);

            // An id of -1 means the item is not in the loaded pages, so nothing is removed, but
            // the list is still reloaded from page 1.
            int i = collectAdapter.findPositionById(id);
            if (i != -1) {
                ListPptTemplateItemBean itemBean = collectAdapter.getItem(i);
                if (itemBean != null) {
                    // After the item is removed, the empty view is shown only if no templates are
                    // left.
                    collectAdapter.remove(itemBean);
                    if (templates.isEmpty()) {
                        getBinding().emptyLayout.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().emptyLayout.emptyView.setVisibility(View.GONE);
                    }
                }
            }
            //重新加载第一页
            pageNo = 1;
            loadCollect(pageNo);
        }
    }
}
