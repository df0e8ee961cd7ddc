package com.dalvilia.inppt;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/** The app under test (BaseApplication) with Robolectric's after-test hook: closes what a test started. */
public class TestApp extends BaseApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        AppRun.closeAll();
    }
}
