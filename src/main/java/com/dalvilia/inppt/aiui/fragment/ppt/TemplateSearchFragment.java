/*
 * Shows keyword search results for PPT templates in a two-column grid with pull-to-refresh and
 * load-more, and opens a preview when a result is tapped. search(keyword) is the entry point: it
 * stores the keyword, resets to page 1 and sends a request, and refresh and load-more reuse the
 * stored keyword. Each request gets a sequence number, and only the reply to the latest request
 * reaches handleResult or handleFailure. Those replace the list on page 1 and append on later
 * pages. templateList is handed to the adapter, so appending to it and notifying the inserted
 * range updates the grid.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.MaterialSearchBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.dalvilia.inppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptTemplateAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.BaseNetListBean;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * PPT模板搜索结果
 */
public class TemplateSearchFragment extends BaseLazyFragment<MaterialSearchBinding> {

    private PptTemplateAdapter adapter;
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Every loadTemplates call increments this. A reply is forwarded only while its captured
     * number still equals the current value.
     */
    private int requestSeq = 0;
    private static final int PAGE_SIZE = 20;
    /**
     * Empty until search is first called; refresh and load-more send whatever it holds.
     */
    private String keyword = "";


    @Override
    protected void onInitData() {
        bindListeners();
    }

    @Override
    protected void onLazyLoad() {
        lazyLoadData();
    }

    private void lazyLoadData(){
        setupRecyclerView();
    }

    /**
     * Builds a new adapter on each call, but over the same templateList, so results already loaded
     * by search remain.
     */
    private void setupRecyclerView() {
        adapter = new PptTemplateAdapter();
        // templateList becomes the adapter's data, which handleResult relies on when it appends
        // and calls notifyItemRangeInserted.
        adapter.setNewInstance(templateList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item is skipped, so nothing opens.
            ListPptTemplateItemBean bean = this.adapter.getItem(position);
            if (bean != null) {
                openPreview(bean);
            }
        });
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        getBinding().recyclerView.setAdapter(adapter);
        updateEmptyState();
    }


    private void openPreview(@NonNull ListPptTemplateItemBean bean) {
        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
        // The preview URL is the configured base with "0" appended, and the template's fields
        // travel as separate extras.
        intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "0");
        intent.putExtra("MainIdea", bean.getFileName());
        intent.putExtra("TemplateId", bean.getId());
        intent.putExtra("TemplateName", bean.getFileName());
        intent.putExtra("TemplateCover", bean.getCover());
        intent.putExtra("CollectStatus", bean.getStatus());
        intent.putExtra("DownloadLink", bean.getFileLink());
        startActivity(intent);
    }


    private void loadTemplates(String keywords,int pageNo) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("keywords",keywords);
        map.put("pageNo",pageNo);
        map.put("pageSize",PAGE_SIZE);
        map.put("isCustomCover",true);
        // Example: search sends request 3, then a load-more sends request 4. When the reply to 3
        // arrives, requestSeq is 4, so that reply is dropped.
        final int seq = ++requestSeq;
        PptManager.getInstance().searchTemplates(map, new OnPPTListener() {
            @Override
            public void onSuccess(String response) {
                if (seq == requestSeq) {
                    listener.onSuccess(response);
                }
            }
            @Override
            public void onFailed() {
                if (seq == requestSeq) {
                    listener.onFailed();
                }
            }
        });
    }

    private OnPPTListener listener = new OnPPTListener() {
        @Override
        public void onSuccess(String response) {
            Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>(){}.getType();
            BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(response,type);
            handleResult(bean);
        }
        @Override
        public void onFailed() {
            handleFailure();
        }
    };


    /**
     * On page 1, hides the loading view and clears and notifies before adding, so a page of 20
     * records inserts at 0 with count 20. On later pages the records go after the existing ones.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void handleResult(BaseNetListBean<ListPptTemplateItemBean> bean){
        if(getPageNo() == 1){
            if(getBinding() != null){
                getBinding().loadingView.setVisibility(View.GONE);
            }
        }
        if (getPageNo() == 1) {
            templateList.clear();
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            getBinding().refreshLayout.finishRefresh(true);
            if(bean != null && bean.getData() != null && bean.getData() != null){
                SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
            }
            updateEmptyState();
        }else{
            getBinding().refreshLayout.finishLoadMore(true);
        }

        // After page 1, an empty reply ends load-more with no more data and keeps existing items.
        // On page 1 it leaves the cleared list and shows the empty layout.
        if(bean == null || bean.getData() == null || bean.getData().getRecord() == null || bean.getData().getRecord().isEmpty()){
            if(getPageNo() != 1){
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            updateEmptyState();
            return;
        }

        int oldItemCount = templateList.size();
        templateList.addAll(bean.getData().getRecord());
        adapter.notifyItemRangeInserted(oldItemCount, bean.getData().getRecord().size());
        updateEmptyState();
    }
    private void handleFailure(){
        if(getPageNo() == 1){
            if(getBinding() != null){
                getBinding().loadingView.setVisibility(View.GONE);
            }
        }
        if (getPageNo() == 1) {
            getBinding().refreshLayout.finishRefresh(false);
            updateEmptyState();
        }else{
            // Example: a failed page 3 drops pageNo to 2, so the next load-more requests page 3
            // again.
            pageNo--;
            getBinding().refreshLayout.finishLoadMore(false);
        }
    }


    private void bindListeners(){
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadTemplates( keyword, pageNo);
        });
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            loadTemplates( keyword, pageNo);
        });
    }

    /**
     * With no results loaded, shows the empty layout and disables both refresh and load-more, so
     * those gestures work only once results exist.
     */
    private void updateEmptyState() {
        boolean empty = adapter.getData().isEmpty();
        getBinding().emptyLayout.emptyRoot.setVisibility(empty ? View.VISIBLE : View.GONE);
        if(getBinding() != null){
            getBinding().refreshLayout.setEnableLoadMore(!empty);
            getBinding().refreshLayout.setEnableRefresh(!empty);
        }
    }



    /**
     * Creates the adapter if no lazy load has run yet, shows the loading view and starts page 1
     * for the new keyword. handleResult or handleFailure hides the loading view.
     */
    public void search(String keyword) {
        if (adapter == null) {
            setupRecyclerView();
        }
        if(getBinding() != null){
            getBinding().loadingView.setVisibility(View.VISIBLE);
            // A pending load-more is superseded and its reply dropped, so its spinner ends here.
            getBinding().refreshLayout.finishLoadMore(false);
        }
        this.keyword = keyword;
        this.pageNo = 1;
        loadTemplates( keyword, pageNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Passing null to setOnItemClickListener drops the click callback, which references this
            // fragment.
            adapter.setOnItemClickListener(null);
        }
    }


    private int getPageNo(){
        return this.pageNo;
    }
}
