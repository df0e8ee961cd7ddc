/*
 * Result screen that, 3000 ms after initialisation, opens WorksActivity and finishes itself
 * through a main-thread Handler. The skip button cancels that pending jump but leaves the screen
 * open. Back and onDestroy also remove the task, so it does not run after the user leaves.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.SpeechPptResBinding;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.activity.mine.WorksActivity;

/**
 * PPT演讲稿结果页面：3秒后自动跳转至作品页面
 */
public class SpeechPptResActivity extends BaseVBActivity<SpeechPptResBinding> {

    /**
     * 主线程Handler
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 3秒后跳转至作品页面
     */
    private Runnable autoFinishTask = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SpeechPptResActivity.this, WorksActivity.class));
            finish();
        }
    };

    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleBar.titleRoot, true, false);
        setTitleText("PPT演讲稿");
        // The same Runnable instance is posted here and removed elsewhere, which is what lets
        // removeCallbacks cancel it.
        handler.postDelayed(autoFinishTask, 3000);

        // 设置取消按钮点击事件
        getBinding().titleBar.skipButton.setOnClickListener(v -> handler.removeCallbacks(autoFinishTask));
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacks(autoFinishTask);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(autoFinishTask);
        super.onDestroy();
    }
}
