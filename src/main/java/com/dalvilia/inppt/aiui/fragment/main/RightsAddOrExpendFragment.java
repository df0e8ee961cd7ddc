/*
 * Shows one paged list of rights records, either the ones gained or the ones spent, depending on
 * the status argument, with pull-to-refresh and load-more. onInitData wires the refresh layout,
 * and onLazyLoad reads the status, sends the first request and builds the list. Every request goes
 * through loadRecords, which reads the shared pageNum field: the refresh listener resets it to 1
 * and the load-more listener increments it before calling. The callback treats page 1 as a
 * replacement of the records and later pages as appends, and shows either the empty view or the
 * list.
 */
package com.dalvilia.inppt.aiui.fragment.main;

import app.binding.RightsFragmentBinding;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvilia.inppt.ui.adapter.mine.RightsRecordAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.RightsInterestsRequest;
import com.dalvilia.inppt.network.bean.mine.Record;
import com.dalvilia.inppt.network.bean.mine.UseHistoryRsp;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.mine.BizPath;
import com.dalvilia.inppt.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权益中心获取或使用记录
 */
public class RightsAddOrExpendFragment extends BaseLazyFragment<RightsFragmentBinding> {

    /**
     * Stays -1 unless arguments are present; -1, or any value other than 0 or 1, sends the request
     * with no flag.
     */
    private int status = -1;

    /**
     * Stores status under "key", which initContent reads back on the first lazy load. Pass 0 for
     * gained records and 1 for spent ones, matching the flag chosen in loadRecords.
     */
    public static RightsAddOrExpendFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", status);
        RightsAddOrExpendFragment fragment = new RightsAddOrExpendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Backing list given to the adapter in setupRecyclerView; onSuccess clears it or appends to
     * it, then notifies the adapter.
     */
    private List<Record> records = new ArrayList<>();
    private RightsRecordAdapter adapter;
    /**
     * One-based page index; the listeners change it before each request, and onFailed rolls it
     * back when a later page fails.
     */
    private int pageNum = 1;

    @Override
    protected void onInitData() {
        bindRefreshListeners();
    }

    @Override
    protected void onLazyLoad() {
        initContent();
    }

    private void initContent() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A non-null Bundle without "key" yields 0 here, which selects the gained-records
            // flag.
            status = arguments.getInt("key");
        }
        loadRecords();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new RightsRecordAdapter();
        adapter.setNewInstance(records);
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void loadRecords() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Fixed page size of 20; pageNum counts pages of this size.
        params.put("pageSize", 20);
        UserManager.getInstance();
        params.put("userid", UserManager.userId);
        if (status == 0) {
            //获取
            params.put("flag", "add");
        } else if (status == 1) {
            //消耗
            params.put("flag", "expend");
        }
        RightsInterestsRequest.http(requireActivity(),
                BizPath.RIGHTS.getPath(),
                "10093",
                params,
                new BizCallBackListener() {
                    @Override
                    public void onFailed(String message) {
                        // Only page 1 owns the refresh indicator; other pages end the load-more
                        // spinner instead.
                        if (pageNum == 1) {
                            getBinding().refreshLayout.finishRefresh(false);
                            refreshEmptyState();
                        } else {
                            getBinding().refreshLayout.finishLoadMore(false);
                            // Undoes the increment from the load-more listener so the next attempt
                            // asks for the same page, e.g. a failed page 3 returns pageNum to 2
                            // and the next load-more requests 3 again.
                            pageNum--;
                        }
                    }

                    @Override
                    public void onSuccess(String message) {
                        UseHistoryRsp response = GsonUtils.jsonToBean(message, UseHistoryRsp.class);

                        if (pageNum == 1) {
                            // Page 1 replaces the data, so old records are dropped before new ones
                            // are appended below; the empty check here sees the cleared list and
                            // is repeated after the append.
                            records.clear();
                            getBinding().refreshLayout.finishRefresh(true);
                            refreshEmptyState();
                        } else {
                            getBinding().refreshLayout.finishLoadMore(true);
                        }

                        if (response != null && response.getData() != null && response.getData().getRecords() != null
                                && !response.getData().getRecords().isEmpty()) {
                            int oldSize = records.size();
                            records.addAll(response.getData().getRecords());
                            // Whole-list notify, so both the earlier clear and the appended rows
                            // are redrawn.
                            adapter.notifyDataSetChanged();
                            refreshEmptyState();
                        } else {
                            // A response without records only calls finishLoadMoreWithNoMoreData on later
                            // pages. On page 1 it re-checks the empty state, since the list was already
                            // cleared.
                            if (pageNum != 1)
                                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                            else refreshEmptyState();
                        }
                    }
                });
    }

    private void refreshEmptyState() {
        // Reads the adapter's data rather than records, so setupRecyclerView must already have
        // run.
        boolean isEmpty = adapter.getData().isEmpty();
        getBinding().emptyLayout.emptyContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        getBinding().refreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void bindRefreshListeners() {
        getBinding().refreshLayout.setOnRefreshListener(view -> {
            pageNum = 1;
            loadRecords();
        });

        getBinding().refreshLayout.setOnLoadMoreListener(view -> {
            pageNum++;
            loadRecords();
        });
    }
}
