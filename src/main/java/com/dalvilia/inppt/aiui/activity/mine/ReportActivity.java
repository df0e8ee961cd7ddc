/*
 * Lists the problem types supplied by DataManager and opens ReportDetailsActivity for the tapped
 * type, passing its title in the "key" extra. A separate "other" entry opens the same form with
 * the title of the last type. A customer-service entry picks between the in-app service, a contact
 * screen and login, based on configuration and login state.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import databinding.ActivityReportBinding;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.ui.adapter.mine.MineMenuAdapter;
import com.dalvilia.inppt.manager.mine.DataManager;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.utils.Utils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseVBActivity<ActivityReportBinding> {

    private MineMenuAdapter adapter;
    /**
     * Replaced in initList by DataManager's list; the adapter and the tvOther handler both read
     * from this same list.
     */
    private List<TextBean> reportTypes = new ArrayList<>();

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.toolbar);
        getBinding().titleBar.ivBack.setImageResource(R.mipmap.ic_back_white);
        initList();
        bindClicks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initList() {
        reportTypes = DataManager.getInstance().getProblemTypes();
        adapter = new MineMenuAdapter();
        adapter.setList(reportTypes);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the item through the adapter field, which is the same MineMenuAdapter that
                // fired the click. The title travels as "key" and becomes reportTitle in
                // ReportDetailsActivity.
                TextBean bean = (TextBean) ReportActivity.this.adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("key", bean.title);
                intent.setClass(ReportActivity.this, ReportDetailsActivity.class);
                startActivity(intent);
            }
        });
        getBinding().rvReportTypes.setAdapter(adapter);
        getBinding().rvReportTypes.setLayoutManager(new LinearLayoutManager(this));
    }

    private void bindClicks() {
        // The last report type is the catch-all entry
        getBinding().tvOther.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Needs at least one report type; with an empty list the index is -1 and get throws.
            intent.putExtra("key", reportTypes.get(reportTypes.size() - 1).title);
            intent.setClass(ReportActivity.this, ReportDetailsActivity.class);
            startActivity(intent);
        });
        getBinding().tvCustomerService.setOnClickListener(v -> onCustomerServiceClick());
    }

    /**
     * Configuration is checked first. When the customer-service switch is open, Utils.goService(0,
     * ...) handles the tap regardless of login. Otherwise, logged-in users get
     * ContactCustomerServiceActivity and everyone else is sent to login.
     */
    private void onCustomerServiceClick() {

        if (ConfigManager.getInstance().isCustomerServiceOpen()) {
            Utils.goService(0, this);
        } else {
            if (UserManager.getInstance().isLoggedIn()) {
                startActivity(new Intent(this, ContactCustomerServiceActivity.class));
            } else {
                Utils.goLogin(this);
            }
        }
    }
}
