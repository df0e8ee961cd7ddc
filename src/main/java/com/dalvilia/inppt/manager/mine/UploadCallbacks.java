package com.dalvilia.inppt.manager.mine;

/** Callback of UploadManager.uploadImage. */
public class UploadCallbacks {
    public interface UploadCallback {
        void onSuccess();

        default void onFailed(String msg) {
        }
    }
}
