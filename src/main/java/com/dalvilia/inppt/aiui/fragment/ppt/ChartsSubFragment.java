/*
 * Shows one chart category as a two-column grid that loads in pages of 20. onInitData sets up the
 * grid, the adapter over the shared items list, and the pull-to-refresh and load-more listeners.
 * onLazyLoad reads the category id and file type from the arguments and requests page 1. Each
 * response goes to handleResult, or to onRequestFailed on error. Both read the page field at that
 * moment to decide between a full refresh and an appended page. Tapping an item opens
 * MaterialAndChartSubInfoActivity with that item and the file type.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.FragmentChartsSubBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.inppt.aiui.activity.ppt.MaterialAndChartSubInfoActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.ChartsSubRVAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.ppt.OfficeBean;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.utils.GsonUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图表中心的子分类
 */
public class ChartsSubFragment extends BaseLazyFragment<FragmentChartsSubBinding> {

    /**
     * The 1-based number of the page most recently requested. The response handlers read it to
     * choose between refresh and load-more handling.
     */
    private int page = 1;
    private String cateId, fileType;
    private ChartsSubRVAdapter adapter;
    private OfficeBean officeBean;
    /**
     * The adapter is given this same list instance, so any change made here must be followed by a
     * notify call on the adapter.
     */
    private List<OfficeBean.OfficeDTO> items = new ArrayList<>();

    @Override
    protected void onInitData() {
        setupLayoutManager();
        setupAdapter();
        initRefreshListeners();
    }

    @Override
    protected void onLazyLoad() {
        readArgumentsAndLoad();
    }

    private void setupLayoutManager() {
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    private void setupAdapter() {
        adapter = new ChartsSubRVAdapter();
        adapter.setNewInstance(items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is read from the adapter at the tapped position and passed to the
                // detail activity with the file type, under the extras "key" and "key2".
                OfficeBean.OfficeDTO officeDTO = ((OfficeBean.OfficeDTO) ChartsSubFragment.this.adapter.getItem(position));
                Intent intent = new Intent(requireActivity(), MaterialAndChartSubInfoActivity.class);
                intent.putExtra("key", officeDTO);
                intent.putExtra("key2", fileType);
                startActivity(intent);
            }
        });
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        getBinding().recyclerView.setAdapter(adapter);
    }

    private void initRefreshListeners() {
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes handleResult replace the list instead of appending to it.
            page = 1;
            requestPage(page);
        });
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request. For example, from page 1 a load-more
            // asks for page 2, and a failure moves it back to 1.
            requestPage(++page);
        });
    }

    private void showFirstPageLoading() {
        if (getPage() == 1 && getBinding() != null) {
            getBinding().loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void requestPage(int targetPage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cateid", cateId);
        map.put("page", targetPage);
        map.put("pageSize", 20);
        NetRequestUtil.httpRequest(requireContext(), "1167", GsonUtils.beanToJson(map), new BizCallBackListener() {
            @Override
            public void onFailed(String data) {
                onRequestFailed();
            }

            @Override
            public void onFailed(String code, String msg) {
                onRequestFailed();
            }

            @Override
            public void onSuccess(String data) {
                // The parsed bean is also kept in officeBean. handleResult checks each level for
                // null, so an unparsable body or a missing list is treated as an empty page.
                officeBean = GsonUtils.jsonToBean(data, OfficeBean.class);
                handleResult(officeBean);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void handleResult(OfficeBean data) {
        // Only a first-page load uses the full-screen loading view.
        if (getPage() == 1 && getBinding() != null) {
            getBinding().loadingView.setVisibility(View.GONE);
        }
        int targetPage = getPage();
        // On a refresh the old items are removed and the whole list is notified first, so the new
        // page is inserted into an empty list.
        if (targetPage == 1) {
            items.clear();
            adapter.notifyDataSetChanged();
            getBinding().refreshLayout.finishRefresh(true);
            updateEmptyView();
        } else {
            getBinding().refreshLayout.finishLoadMore(true);
        }
        // New items are appended after the old end. With 20 items shown and 20 arriving, index is
        // 20 and the call is notifyItemRangeInserted(20, 20).
        if (data != null && data.getData() != null && data.getData().getList() != null && !data.getData().getList().isEmpty()) {
            int index = items.size();
            this.items.addAll(data.getData().getList());
            adapter.notifyItemRangeInserted(index, items.size() - index);
            updateEmptyView();
        } else {
            // An empty later page means there is no more data, so load-more is closed. An empty
            // first page shows the empty view.
            if (targetPage != 1) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                updateEmptyView();
            }
        }
    }

    private void onRequestFailed() {
        if (getPage() == 1 && getBinding() != null) {
            getBinding().loadingView.setVisibility(View.GONE);
        }
        // A failed refresh keeps the items already shown, and the empty view follows whatever the
        // list holds.
        if (getPage() == 1) {
            getBinding().refreshLayout.finishRefresh(false);
            updateEmptyView();
        } else {
            // Rolling back lets the next load-more ask for the same page again. A failed page 3
            // returns page to 2, and the next attempt requests 3.
            page--;
            getBinding().refreshLayout.finishLoadMore(false);
        }
    }

    private int getPage() {
        return page;
    }

    private void readArgumentsAndLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns the default when the key is missing or maps to null. With
            // no arguments at all, cateId and fileType stay null.
            cateId = bundle.getString("key", "-1");
            fileType = bundle.getString("key2", "chart");
        }
        showFirstPageLoading();
        // The page is set to 1 so the response is handled as a fresh list.
        page = 1;
        requestPage(page);
    }

    /**
     * Stores the id and type under "key" and "key2", the keys that readArgumentsAndLoad reads
     * back.
     */
    public static ChartsSubFragment newInstance(String id, String type) {
        Bundle args = new Bundle();
        args.putString("key", id);
        args.putString("key2", type);
        ChartsSubFragment fragment = new ChartsSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateEmptyView() {
        // The empty view follows the list returned by the adapter's getData().
        boolean isEmpty = adapter.getData().isEmpty();
        // The empty view is visible exactly when the adapter holds no items.
        getBinding().emptyLayout.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

}
