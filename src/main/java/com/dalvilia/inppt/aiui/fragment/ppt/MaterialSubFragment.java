/*
 * Shows one category's materials as a paged two-column grid and opens the detail screen for a
 * tapped item. newInstance stores the category id and file type as arguments. onInitData sets up
 * the grid, adapter and refresh listeners, and onLazyLoad reads the arguments and requests page 1.
 * Paging follows one rule: load-more advances currentPage before the request, and a failure rolls
 * it back. Page 1 replaces the list, while later pages append to it.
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
import com.dalvilia.inppt.aiui.adapter.ppt.MaterialSubRVAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.ppt.OfficeBean;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.utils.GsonUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialSubFragment extends BaseLazyFragment<FragmentChartsSubBinding> {
    private MaterialSubRVAdapter adapter;

    /**
     * Holds the last parsed response, which is then passed to handleResult.
     */
    private OfficeBean pageData;
    private String cateId;
    private String fileType;

    private int currentPage = 1;

    /**
     * Created once in the constructor and handed to the adapter; later loads clear and refill this
     * same instance rather than replacing it.
     */
    private List<OfficeBean.OfficeDTO> items;

    public MaterialSubFragment() {
        items = new ArrayList<>();

    }

    private void setupAdapter() {
        adapter = new MaterialSubRVAdapter();
        adapter.setNewInstance(items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item goes out as extra "key" and the category's file type as "key2".
                final OfficeBean.OfficeDTO dto = MaterialSubFragment.this.adapter.getItem(position);
                final Intent intent = new Intent(requireActivity(), MaterialAndChartSubInfoActivity.class);
                intent.putExtra("key", dto);
                intent.putExtra("key2", fileType);
                startActivity(intent);
            }
        });
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        getBinding().recyclerView.setAdapter(adapter);
    }


    private void showLoadingIfFirstPage() {
        int pageNo = getPageNo();
        // On the first lazy load currentPage still holds its initial value of 1, so the loading
        // view is shown.
        if (pageNo == 1) {
            if (getBinding() != null) {
                getBinding().loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void handleResult(OfficeBean bean) {
        int pageNo = getPageNo();
        if (pageNo == 1) {
            if (getBinding() != null) {
                getBinding().loadingView.setVisibility(View.GONE);
            }
        }
        // Page 1 clears the list and redraws it before the new items are appended.
        if (pageNo == 1) {
            items.clear();

            adapter.notifyDataSetChanged();
            getBinding().refreshLayout.finishRefresh(true);
            updateEmptyState();
        } else {
            getBinding().refreshLayout.finishLoadMore(true);
        }

        // Example: page 3 brings 20 items while items holds 40, so rows 40 to 59 are inserted.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
            int startPos = items.size();
            items.addAll(bean.getData().getList());
            adapter.notifyItemRangeInserted(startPos, items.size() - startPos);
            updateEmptyState();
        } else {
            // An empty later page calls finishLoadMoreWithNoMoreData and returns. An empty page 1
            // shows the empty view.
            if (pageNo != 1) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            updateEmptyState();
        }
    }

    private int getPageNo() {
        return currentPage;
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

        // A failed load-more steps back one page, so the next pull requests the same page again.
        currentPage--;
        getBinding().refreshLayout.finishLoadMore(false);
    }


    private void setupLayoutManager() {
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    private void setupRefreshListeners() {
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            requestPage(1);


        });

        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;

            requestPage(currentPage);
        });


    }

    /**
     * The body sends the category id with the page number and a fixed page size of 20. Both
     * failure overloads take the same rollback path in handleFailure.
     */
    private void requestPage(int pageNo) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("cateid", cateId);
        map.put("page", pageNo);
        map.put("pageSize", 20);

        NetRequestUtil.httpRequest(requireContext(), "1166",
                GsonUtils.beanToJson(map), new BizCallBackListener() {
                    @Override
                    public void onFailed(String result) {
                        handleFailure();
                    }

                    @Override
                    public void onFailed(String errCode, String result) {
                        handleFailure();
                    }

                    @Override
                    public void onSuccess(String result) {
                        pageData = GsonUtils.jsonToBean(result, OfficeBean.class);
                        handleResult(pageData);
                    }
                });
    }

    private void loadInitialData() {
        // With no arguments, cateId and fileType stay null. With arguments but a missing key, they
        // default to "-1" and "ppt".
        final Bundle args = getArguments();
        if (args != null) {
            cateId = args.getString("key", "-1");
            fileType = args.getString("key2", "ppt");
        }

        showLoadingIfFirstPage();
        currentPage = 1;
        requestPage(1);
    }

    /**
     * Builds a page for one category; the argument keys must match those read in loadInitialData.
     */
    public static MaterialSubFragment newInstance(String cateid, String filetype) {
        final Bundle args = new Bundle();
        args.putString("key", cateid);
        args.putString("key2", filetype);
        final MaterialSubFragment fragment = new MaterialSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only toggles the empty view; refresh and load-more stay enabled even when the list is empty.
     */
    private void updateEmptyState() {
        final boolean empty = adapter.getData().isEmpty();
        getBinding().emptyLayout.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onInitData() {
        // The adapter must exist before onLazyLoad sends the first request, because handleResult
        // and updateEmptyState both use it.
        setupLayoutManager();
        setupAdapter();
        setupRefreshListeners();
    }

    @Override
    protected void onLazyLoad() {
        loadInitialData();
    }
}
