/*
 * Confirmation screen opened by ReportDetailsActivity after a successful submit; it only sets up
 * the dark-title bar and the same title caption as the report form.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import databinding.ActivityReportFinishBinding;

import com.dalvilia.inppt.aiui.activity.BaseVBActivity;

public class ReportFinishActivity extends BaseVBActivity<ActivityReportFinishBinding> {

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.toolbar);
        setTitleText("投诉举报");
    }
}
