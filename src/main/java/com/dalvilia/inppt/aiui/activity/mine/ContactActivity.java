/*
 * Shows the contact screen: it sets up a dark immersive title bar and the title, then fills the
 * phone number text from the shared configuration.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import app.binding.ActivityContactBinding;

import android.widget.TextView;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.manager.mine.ConfigManager;

public class ContactActivity extends BaseVBActivity<ActivityContactBinding> {


    // 电话号码
    TextView phoneTv;
    // region 基本方法

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.toolbar);

        setTitleText(getString(R.string.联系我们));
        phoneTv = findViewById(R.id.phone_tv);
        // The text is set only here, so it shows the configuration value as it was when the view
        // was set up.
        phoneTv.setText(ConfigManager.getInstance().getContactNumber());
    }

    // endregion
}
