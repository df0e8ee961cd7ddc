package com.dalvilia.inppt.manager.mine;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * State of a file pick through the WeChat mini program: the WeChat callback screen attaches while
 * it hands the result on, and the screen that takes the result ends the pick (reset / clear /
 * finishUpload), which closes the callback screen if it is still open. Also the upload listener.
 */
public class FileUploadManager {

    /** Outcome of an upload: the file's URL, or a message (uploadImage's callers read onSuccess()). */
    public interface UploadCallback {
        default void onSuccess() {
        }

        default void onSuccess(String url) {
            onSuccess();
        }

        default void onError(String msg) {
        }
    }

    private static WeakReference<Activity> attached;

    public static synchronized void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    public static synchronized void detach() {
        attached = null;
    }

    /** Ends the pick: the callback screen, if still open, is closed. */
    public static synchronized void reset() {
        Activity activity = attached == null ? null : attached.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        attached = null;
    }

    public static void clear() {
        reset();
    }

    public static void finishUpload() {
        reset();
    }
}
