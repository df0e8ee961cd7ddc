/*
 * Adapts ConfigManager's finish callback so that SplashActivity continues startup through
 * initDeviceAndProceed once the config fetch completes.
 */
package com.dalvilia.inppt.aiui.activity;

import com.dalvilia.inppt.manager.mine.ConfigManager;

class FinishCallback implements ConfigManager.OnFinishListener {

    final SplashActivity activity;

    FinishCallback(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finish() {
        activity.initDeviceAndProceed();
    }

}
