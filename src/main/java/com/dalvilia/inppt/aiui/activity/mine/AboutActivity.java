/*
 * Shows the about page and routes its rows to other pages. initView fills in the title, version,
 * company and filing text, and shows the publicity row only for one app channel value. It then
 * wires each row's click to a toast, an in-app activity, or HelpActivity with a title and URL.
 * Tapping the logo feeds a sliding window of recent tap times, and enough fast taps toast the app
 * channel.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import app.binding.AboutBinding;

import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.activity.personal.PersonalActivity;
import com.dalvilia.inppt.utils.Utils;

/**
 *
 * 关于我们
 *
 */
public class AboutActivity extends BaseVBActivity<AboutBinding> {


    /**
     * Number of logo taps that must land inside the time window; it is also passed as counts when
     * the history is reset.
     */
    final int clickWindowSize = 3;

    /**
     * Uptime in milliseconds of the most recent taps, oldest first. It starts as all zeros, which
     * cannot pass the window check once uptime exceeds the window.
     */
    long[] clickTimestamps = new long[clickWindowSize];

    /**
     * Fires when the oldest remembered tap is within duration of now. Example with taps at 5000,
     * 5300 and 5800 ms and duration 1000: the oldest, 5000, is at least 5800 - 1000 = 4800, so the
     * toast shows.
     */
    private void checkRapidClicks(int counts, long duration) {
        // Shift the click history left and append the current click time
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        if (clickTimestamps[0] >= SystemClock.uptimeMillis() - duration) {
            // Clearing the history means the next trigger needs a fresh run of taps. The only
            // caller passes 3, so the array keeps its length.
            clickTimestamps = new long[counts];
            Toast.makeText(this,com.dalvilia.inppt.utils.Utils.getAppChannel(),Toast.LENGTH_SHORT).show();
            // 连续点击指定次数，触发事件

        }
    }

    private void bindClickListeners() {
        // Three logo taps within 1000 ms toast the channel.
        getBinding().logoView.setOnClickListener(v -> checkRapidClicks(clickWindowSize, 1000));
        // Only shows a toast; no update request is made here.
        getBinding().checkUpdateLayout.setOnClickListener(v -> ToastUtils.show(AboutActivity.this, getString(R.string.已是最新版)));
        getBinding().contactLayout.setOnClickListener(v -> startActivity(new Intent(AboutActivity.this, ContactActivity.class)));
        getBinding().evaLayout.setOnClickListener(v -> startActivity(new Intent(AboutActivity.this, EvaActivity.class)));
        getBinding().feedbackLayout.setOnClickListener(v -> startActivity(new Intent(AboutActivity.this, FeedBackActivity.class)));

        // The privacy page title is the app name followed by the policy label.
        getBinding().privacyLayout.setOnClickListener(v -> HelpActivity.startWithTitle(AboutActivity.this,
                getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPrivacyUrl()));

        getBinding().userTermsLayout.setOnClickListener(v ->
                HelpActivity.startWithTitle(AboutActivity.this, getString(R.string.用户服务条款)
                        , Utils.getUserStatementUrl()));

        // Opens a fixed URL rather than one from Utils.
        getBinding().sdkListLayout.setOnClickListener(v ->
                HelpActivity.startWithTitle(AboutActivity.this, getString(R.string.第三方SDK共享清单)
                        , "https://www.company.example/app/default/privacy/aixz_shareinfo.html"));

        getBinding().icpTv.setOnClickListener(v ->
                HelpActivity.startWithTitle(AboutActivity.this, getString(R.string.ICP备案)
                        , "https://beian.miit.gov.cn/#"));

        getBinding().personalLayout.setOnClickListener(v -> startActivity(new Intent(AboutActivity.this, PersonalActivity.class)));

        getBinding().logLayout.setOnClickListener(v -> startActivity(new Intent(AboutActivity.this, LogActivity.class)));

        getBinding().publicityLayout.setOnClickListener(v -> startActivity(new Intent(AboutActivity.this, PublicityActivity.class)));
    }




    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.titleLayout);
        setTitleText("关于我们");

        getBinding().versionTv.setText(getString(R.string.版本号_) + Utils.getVersionName());

        // The literal is compared on the left, so a null channel also hides the row.
        if ("oppo".equals(Utils.getAppChannel())) {
            getBinding().publicityLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().publicityLayout.setVisibility(View.GONE);
        }

        getBinding().companyTv.setText("Example Tech Ltd.");
        getBinding().icpTv.setText("ICP备00000000号-1");//ICP备

        // Listeners are bound only after the views are filled in.
        bindClickListeners();
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
