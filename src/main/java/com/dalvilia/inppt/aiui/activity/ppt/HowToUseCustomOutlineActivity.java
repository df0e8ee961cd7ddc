/*
 * Shows a fixed help screen: it only sets up the status bar area and a title, and reads no input.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.HowToUseCustomOutlineBinding;

import com.dalvilia.inppt.aiui.activity.BaseVBActivity;

public class HowToUseCustomOutlineActivity extends BaseVBActivity<HowToUseCustomOutlineBinding> {
    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleBar.statusBarView, true, false);
        setTitleText("如何使用");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
