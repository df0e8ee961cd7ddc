/*
 * A Runnable that shares one captured bitmap as an image to WeChat through the UMeng share API, on
 * behalf of ContactCustomerServiceActivity. Each finishing callback (result, error, cancel) closes
 * the activity's loading dialog, and onStart does nothing.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class WxShareRunnable implements Runnable{
    /**
     * The bitmap and activity are fixed at construction. The same activity serves as the share
     * context and is the one whose dialog gets dismissed.
     */
    final Bitmap bitmap;
    final ContactCustomerServiceActivity activity;
    WxShareRunnable(ContactCustomerServiceActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The activity posts this runnable through runOnMainThread, so the share starts on the
        // main thread.
        UMImage imagemin = new UMImage(activity, bitmap);

        // 分享Image

        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)

                .withMedia(imagemin).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        activity.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        activity.dismissLoadingDialog();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        activity.dismissLoadingDialog();
                    }
                }).share();
    }
}
