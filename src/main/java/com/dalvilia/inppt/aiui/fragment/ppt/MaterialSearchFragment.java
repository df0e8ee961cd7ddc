/*
 * Runs a paged keyword search over materials and shows the hits in a two-column grid. search(key)
 * stores the keyword, resets to page 1 and sends the request. Pull-to-refresh re-requests page 1
 * with the stored keyword, and load-more advances currentPage before requesting. Responses go to
 * handleResult or handleFailure, which read currentPage to decide between replacing and appending.
 * onLazyLoad must run before any response arrives, because the adapter it creates is used by both
 * handlers.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.MaterialSearchBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dalvilia.inppt.aiui.activity.ppt.MaterialAndChartSubInfoActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.MaterialSubRVAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.ppt.OfficeBean;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 根据关键字搜索
 * {"keyword":"图表","page":1,"pageSize":20}
 */
public class MaterialSearchFragment extends BaseLazyFragment<MaterialSearchBinding> {
    /**
     * Sent as pageSize with every search request.
     */
    private static final int PAGE_SIZE = 20;

    private String fileType="ppt";
    private MaterialSubRVAdapter adapter;

    /**
     * The adapter is given this same list, so each change to it is followed by an adapter notify
     * call.
     */
    private List<OfficeBean.OfficeDTO> results = new ArrayList<>();
    /**
     * The page of the latest request; callbacks read it rather than anything in the response to
     * tell a first page from a later one.
     */
    private int currentPage = 1;
    private String keyword = "";

    private int getPageNo() {
        return currentPage;
    }

    private void requestSearch(String key, int pageNo) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", key);
        map.put("page", pageNo);
        map.put("pageSize", PAGE_SIZE);
        // Every request shares searchCallback, so responses carry no record of which page they
        // answer.
        NetRequestUtil.httpRequest(requireContext(), "1166", GsonUtils.beanToJson(map), searchCallback);
    }

    private BizCallBackListener searchCallback = new BizCallBackListener() {
        @Override
        public void onFailed(String result) {
            handleFailure();
        }

        @Override
        public void onSuccess(String result) {
            // A null or unparsable result is passed on and handled as an empty page.
            final OfficeBean bean = GsonUtils.jsonToBean(result, OfficeBean.class);
            handleResult(bean);
        }
    };

    private void openDetail(@NonNull OfficeBean.OfficeDTO item) {
        final Intent intent = new Intent(requireContext(), MaterialAndChartSubInfoActivity.class);
        intent.putExtra("key", item);
        intent.putExtra("key2", fileType);
        startActivity(intent);
    }

    private void initData5() {
        setupRecyclerView();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void handleResult(OfficeBean bean) {
        int pageNo = getPageNo();
        if (pageNo == 1) {
            if (getBinding() != null) {
                getBinding().loadingView.setVisibility(View.GONE);
            }
        }


        if (getBinding() == null) {
            return;
        }

        // Page 1 replaces the old list: it is cleared and redrawn before the new items are
        // appended.
        if (pageNo == 1) {
            results.clear();
            adapter.notifyDataSetChanged();
            getBinding().refreshLayout.finishRefresh(true);
            updateEmptyState();
        } else {
            getBinding().refreshLayout.finishLoadMore(true);
        }

        // Example: page 2 arrives with 20 items while results holds 20, so startPos is 20 and 20
        // rows are inserted at positions 20 to 39.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
            int startPos = results.size();
            results.addAll(bean.getData().getList());
            adapter.notifyItemRangeInserted(startPos, results.size() - startPos);
            updateEmptyState();
        } else {
            // An empty later page calls finishLoadMoreWithNoMoreData and returns without touching
            // the empty view. An empty page 1 shows the empty view.
            if (pageNo != 1) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            updateEmptyState();
        }
    }

    private void handleFailure() {
        int pageNo = getPageNo();
        if (pageNo == 1) {
            if (getBinding() != null) {
                getBinding().loadingView.setVisibility(View.GONE);
            }
        }
        if (pageNo == 1) {
            getBinding().refreshLayout.finishRefresh(false);
            updateEmptyState();
            return;
        }

        // Undoes the increment made by load-more, so the next pull retries the same page: page 3
        // fails, currentPage returns to 2, and the next pull asks for 3 again.
        currentPage--;
        getBinding().refreshLayout.finishLoadMore(false);
    }

    private void setupRecyclerView() {
        adapter = new MaterialSubRVAdapter();
        adapter.setNewInstance(results);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OfficeBean.OfficeDTO item = adapter.getItem(position);
            // Clicks on positions without an item open nothing.
            if (item != null) {
                openDetail(item);
            }
        });
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        getBinding().recyclerView.setAdapter(adapter);
        updateEmptyState();
    }

    public void search(String key) {
        if (getBinding() != null) {
            getBinding().loadingView.setVisibility(View.VISIBLE);
        }
        keyword = key;
        // Resetting to 1 makes the response replace the old results instead of being appended to
        // them.
        currentPage = 1;
        requestSearch(key,currentPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
        }
    }

    private void setupRefreshListeners() {
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            requestSearch(keyword, 1);
        });

        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is advanced before the request goes out; handleFailure rolls it back
            // if the request fails.
            currentPage++;
            requestSearch(keyword, currentPage);
        });
    }

    /**
     * While the list is empty, refresh and load more are turned off, so pull gestures only act on a
     * non-empty list.
     */
    private void updateEmptyState() {
        final boolean empty = adapter.getData().isEmpty();
        getBinding().emptyLayout.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (getBinding() != null) {
            getBinding().refreshLayout.setEnableRefresh(!empty);
            getBinding().refreshLayout.setEnableLoadMore(!empty);
        }
    }

    @Override
    protected void onInitData() {
        setupRefreshListeners();
    }

    @Override
    protected void onLazyLoad() {
        // Only builds the list; no request is sent until search is called.
        initData5();
    }
}
