/*
 * Handles the reply to the image censor request made by ImageCompressActivity, writing straight
 * into that activity's package-visible fields. A passing verdict makes the current pick the new
 * backup and shows the preview. A rejecting verdict or a failed request rolls the selection back
 * to the last pick that passed.
 */
package com.dalvilia.inppt.aiui.activity.tools;

import android.view.View;

import com.google.gson.Gson;
import com.dalvilia.inppt.network.bean.ImgCensor;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;

class ImageCensorCallback implements BizCallBackListener {

    /**
     * The owning screen, whose selection fields, handler and dialog this callback updates
     * directly.
     */
    private final ImageCompressActivity activity;

    ImageCensorCallback(final ImageCompressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(String body) {

        ImgCensor imgCensor1 = new Gson().fromJson(body, ImgCensor.class);
        // Only the exact conclusion "合规" counts as a pass; any other value, including a null
        // conclusion, takes the reject branch.
        if ("合规".equals(imgCensor1.conclusion)) {
            activity.backupMedia = activity.selectedMedia;
            activity.resultHandler.sendEmptyMessage(1000);
            activity.runOnUiThread(()->{
                activity.getBinding().resultLayout.setVisibility(View.VISIBLE);
            });
        } else {
            // Clearing first means selectedMedia ends up null when no earlier pick has passed, so
            // the compress button then asks for an image.
            activity.selectedMedia = null;
            if (null!=activity.backupMedia){
                activity.selectedMedia = activity.backupMedia;
            }
            activity.dismissLoadingDialog();
            activity.showToast("图片存在违规内容,请重新上传!");
            activity.runOnUiThread(()->{
                activity.getBinding().resultLayout.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void onFailed(String msg) {
        activity.selectedMedia = activity.backupMedia;
        activity.dismissLoadingDialog();
        activity.showToast("图片检测失败，请稍后重试");
    }
}
