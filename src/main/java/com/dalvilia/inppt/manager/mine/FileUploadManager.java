package com.dalvilia.inppt.manager.mine;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Holds the screen that receives a WeChat callback while it is open (WXEntryActivity attaches and detaches it). */
public class FileUploadManager {
    private static WeakReference<Activity> attached;

    public static void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    public static void detach() {
        attached = null;
    }
}
