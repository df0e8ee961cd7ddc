package com.dalvilia.inppt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvilia.inppt.aiui.activity.SplashActivity;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities (to finish them all or restart), whether the app is
 * in the foreground (the config timer defers its refresh to the next return), the device id, and
 * starts the SDKs once the user has agreed to the policies.
 */
public class BaseApplication extends Application {
    public static Context appContext;
    private static BaseApplication instance;
    private static String deviceId = "";
    private final List<Activity> activities = new ArrayList<>();
    private int startedActivities;
    private boolean refresh;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        if ((boolean) SPUtils.get("agree_permission", false)) {
            initSdks();
        }
    }

    /** Context has an instance getDeviceId() since API 34, so the stored id has this name. */
    public static String getAppDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
        AppConfig2.sDeviceId = id;
    }

    /** The uid of the channel's own account (Xiaomi), when the user has one. */
    public static String getThirdUid() {
        return (String) SPUtils.get("xiaomi_uid", "");
    }

    public static String getInstallSource() {
        String installer = instance.getPackageManager().getInstallerPackageName(instance.getPackageName());
        return installer == null ? "" : installer;
    }

    public void initSdks() {
        Utils.UMInit(this);
    }

    public void initTracker() {
        String agent = System.getProperty("http.agent");
        AppConfig.getInstance().setUa(agent == null ? "" : agent);
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void restartApp() {
        finishAllActivities();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            // A config refresh that fell due while in the background runs on return.
            if (refresh) {
                refresh = false;
                ConfigManager.getInstance().fetchConfig(null);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
