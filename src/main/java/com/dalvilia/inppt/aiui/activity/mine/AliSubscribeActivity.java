/*
 * Lists the user's auto-renew subscriptions for the ALI platform and lets one be cancelled.
 * initView sets up the adapter with an empty view and, when the user is logged in, loadBills
 * requests code 10407 and fills the adapter from the parsed JSON. Tapping an item's type_tv runs
 * confirmCancelSubscribe, which asks for confirmation on active items, sends code 10408 with the
 * item id and reloads the list on success. Tapping feed_tv opens ReportActivity. Each network
 * callback returns early once isActivityGone() is true, so a closed page is not touched.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.AliSubscribeBinding;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.ui.adapter.mine.SubscribeAdapter;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.RightsInterestsRequest;
import com.dalvilia.inppt.network.bean.BaseNetBean;
import com.dalvilia.inppt.network.bean.mine.Bills;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.mine.BizPath;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.StringUtil;
import logging.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 阿里渠道——自动续费设置页面
 */
public class AliSubscribeActivity extends BaseVBActivity<AliSubscribeBinding> {

    /**
     * Created in initView before bindItemClicks and loadBills use it.
     */
    private SubscribeAdapter subscribeAdapter;

    /**
     * Must run after subscribeAdapter exists, since it registers on that adapter.
     */
    public void bindItemClicks() {
        subscribeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Logger.d("position:" + position);
            Logger.d("view.getId():" + view.getId());
            Logger.d("feed_tv:" + R.id.feed_tv);
            Logger.d("type_tv:" + R.id.type_tv);

            // item的子view的点击事件
            if (view.getId() == R.id.feed_tv) {
                Intent intent = new Intent();
                intent.setClass(AliSubscribeActivity.this, ReportActivity.class);
                startActivity(intent);
            } else if (view.getId() == R.id.type_tv) {
                // Passes the tapped row's bean; confirmCancelSubscribe decides whether it can be
                // cancelled.
                confirmCancelSubscribe(subscribeAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.titleLayout);
        setTitleText("自动续费设置");
        subscribeAdapter = new SubscribeAdapter();
        // With the empty view enabled, an empty list shows the empty subscription layout instead
        // of nothing.
        subscribeAdapter.setUseEmpty(true);
        subscribeAdapter.setEmptyView(R.layout.item_subscribe_empty);

        getBinding().recyclerView.setAdapter(subscribeAdapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(AliSubscribeActivity.this));

        // Logged-out users get no request, so only the empty view shows.
        if (UserManager.getInstance().isLoggedIn()) {
            loadBills();
        }
        bindItemClicks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the last non-empty list from the server; it is only assigned when data arrives.
     */
    private List<Bills.HistoryBean> historyList;

    private void loadBills() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Platform code sent with both the list and cancel requests.
        paramsMap.put("platformcode", "ALI");

        RightsInterestsRequest.http(AliSubscribeActivity.this, BizPath.BASE.getPath(),
                "10407", paramsMap, new BizCallBackListener() {
                    @Override
                    public void onFailed(String result) {
                        if (isActivityGone()) {
                            return;
                        }
                        // A null or empty failure text gives no toast.
                        if (!StringUtil.isEmpty(result)) {
                            Toaster.show(result);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.d("result:" + result);
                        if (isActivityGone()) {
                            return;
                        }
                        // The TypeToken keeps the generic list type so Gson can build HistoryBean
                        // items.
                        BaseNetBean<List<Bills.HistoryBean>> baseNetBean = GsonUtils.buildGson()
                                .fromJson(result, new TypeToken<BaseNetBean<List<Bills.HistoryBean>>>() {
                                }.getType());
                        // Gson yields null for an empty body, which is reported as a load failure.
                        if (baseNetBean == null) {
                            showToast("获取数据失败");
                            return;
                        }
                        // A missing or empty data list only resets the empty view; the adapter
                        // data is not replaced here.
                        if (baseNetBean.getData() == null || baseNetBean.getData().isEmpty()) {
                            subscribeAdapter.setEmptyView(R.layout.item_subscribe_empty);
                        } else {
                            historyList = baseNetBean.getData();
                            // The adapter is given the new list in place of its current data.
                            subscribeAdapter.setNewInstance(historyList);
                        }
                    }
                });

    }

    private void confirmCancelSubscribe(Bills.HistoryBean historyBean) {
        // Only items with status "1" can be cancelled; taps on others do nothing.
        if (!"1".equals(historyBean.getStatus())) {
            return;
        }

        AiuiDialogs.createConfirmDialog(AliSubscribeActivity.this, "提示", "取消订阅后，会员到期将会失去相关权益。是否确定取消订阅？", "确定", "取消", new CommonTipsDialog.DialogListener() {
            // Dismissing the dialog takes no action.
            @Override
            public void onCancel() {

            }

            @Override
            public void onDialogConfirm() {
                // The loading dialog stays up until either request callback dismisses it.
                showLoadingDialog("取消订阅");
                // 取消订阅
                HashMap<String, Object> paramsMap = new HashMap<>();
                // Sends the single item's id under "ids".
                paramsMap.put("ids", historyBean.getId());
                paramsMap.put("platformcode", "ALI");

                RightsInterestsRequest.http(AliSubscribeActivity.this, BizPath.BASE.getPath(), "10408", paramsMap, new BizCallBackListener() {
                    @Override
                    public void onFailed(String result) {
                        if (isActivityGone()) {
                            return;
                        }
                        // Dismissal happens after the gone check, because a closed page needs no
                        // dialog handling.
                        dismissLoadingDialog();
                        showToast("取消订阅失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (isActivityGone()) {
                            return;
                        }
                        dismissLoadingDialog();
                        showToast("取消订阅成功");

                        // Reloads the list so the cancelled item's new status is shown.
                        if (UserManager.getInstance().isLoggedIn()) {
                            loadBills();
                        }
                    }
                });
            }
        });
    }

}
