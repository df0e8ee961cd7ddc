/*
 * Static screen that applies the dark-title immersion bar to its toolbar and sets a fixed title,
 * with no other behaviour.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import databinding.ActivityPublicityBinding;

import com.dalvilia.inppt.aiui.activity.BaseVBActivity;

public class PublicityActivity extends BaseVBActivity<ActivityPublicityBinding> {
    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.toolbar);
        getBinding().titleBar.tvTitle.setText("算法备案公示");
    }
}
