/*
 * Lets a user pick one image, has it checked by a remote content censor, and then writes a
 * recompressed JPEG copy to the temp directory and the media store. Picking goes through the
 * picker activity and onActivityResult, which Base64-encodes the image, fetches a token and hands
 * the censor reply to ImageCensorCallback. That callback shares selectedMedia and backupMedia with
 * this class: backupMedia holds the last pick that passed, and it is restored whenever a new pick
 * is rejected. Compression is reached only from the compress button, after login, VIP and
 * selection checks, and runs in two passes: Luban first, then a re-encode at the slider quality.
 */
package com.dalvilia.inppt.aiui.activity.tools;

import binding.ImageCompressBinding;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.tools.BdApiRequest;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.Utils;

import logging.Logger;
import com.baidu.aip.util.Base64Util;

import top.zibin.luban.OnCompressListener;
import top.zibin.luban.Luban;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 功能：图片压缩工具
 */
public class ImageCompressActivity extends BaseVBActivity<ImageCompressBinding> {

    /**
     * JPEG quality for the second compression pass in saveCompressedBitmap, set from the seek bar;
     * Bitmap.compress takes values from 0 to 100.
     */
    private int quality = 50; // 默认质量
    /**
     * Largest file size the picker may select, in bytes: 5 * 1024 * 1024 = 5,242,880, about 5 MB.
     */
    private long maxSize = 5*1024*1024;
    /**
     * Current pick, set from the picker result; only element 0 is ever read. ImageCensorCallback
     * replaces it with backupMedia on rejection or failure, so it may be null.
     */
    ArrayList<Media> selectedMedia;
    /**
     * Last pick that passed the censor, or null if none has passed yet.
     */
    ArrayList<Media> backupMedia;



    /**
     * Created while the activity is constructed on the main thread, so messages sent here by
     * ImageCensorCallback are handled on the main thread.
     */
    Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // On a passed censor check, swaps the pick button for the reselect button and loads
            // the first selected image into the preview.
            if (message.what ==1000) {
                dismissLoadingDialog();
                getBinding().pickButton.setVisibility(View.GONE);
                getBinding().reselectButton.setVisibility(View.VISIBLE);
                ImageLoader.with(ImageCompressActivity.this).request().load(selectedMedia.get(0).path).into(getBinding().previewImage);
            }
            return false;
        }
    });




    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleBar.statusBarView, true, true);
        setTitleText("图片压缩");

        // Shows the starting quality of 50 before the user moves the slider.
        getBinding().qualityText.setText(quality + "%");
        getBinding().qualitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each slider move updates quality at once, so the value read at save time is the
                // last one shown.
                quality = progress;
                getBinding().qualityText.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        bindClickListeners();
    }

    private void bindClickListeners() {
        // Pick and reselect both open the picker only when storage management access is granted;
        // otherwise they start the permission flow instead. The 1000 branch of onActivityResult
        // checks this access again and opens the picker.
        getBinding().pickButton.setOnClickListener(v -> {
            if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> permissionTips = new ArrayList<>();
                permissionTips.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(this, permissionTips, permissions);
            }else{
                openPicker();
            }
        });

        getBinding().reselectButton.setOnClickListener(v -> {
            if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> permissionTips = new ArrayList<>();
                permissionTips.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(this, permissionTips, permissions);
            }else{
                openPicker();
            }
        });

        getBinding().compressButton.setOnClickListener(v -> {
            startCompress();
        });
    }

    private void openPicker() {

        Intent in = new Intent();
        in.setClass(this, PickerActivity.class);
        in.putExtra("select_mode", 100);
        // Limits the picker to one image of at most maxSize bytes; the result comes back in
        // onActivityResult under request code 900.
        in.putExtra("max_select_count",1);
        in.putExtra("max_select_size",maxSize);
        startActivityForResult(in, 900);

    }

    /**
     * Gates compression in order: login, then VIP status, then a selected image. Each failing
     * check returns before any work starts.
     */
    private void startCompress() {

        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(ImageCompressActivity.this);
            return;
        }

        //会员功能相关
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(this, "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the second button, the one that opens the VIP center, after
                    // which this screen finishes; cancel does nothing more.
                    if (position == 1) {
                        Utils.goVipCenter(ImageCompressActivity.this, 0);
                        finish();
                    }
                }
            });
            return;
        }


        // Compresses the original file of the current pick, not the Base64 text sent to the
        // censor.
        if (selectedMedia != null && selectedMedia.size() > 0) {
            String imagePath = selectedMedia.get(0).path;
            compressImage(imagePath);
        } else {
            showToast("请上传图片");
        }

    }

    /**
     * Receives the URL-encoded Base64 text from onActivityResult and passes it on through
     * requestCensor as its second argument. The loading dialog stays up until the censor callback
     * or a token failure dismisses it.
     */
    private void checkImageContent(String imagePath) {
        showLoadingDialog("图片检测中...");

        // Fetches an access token first; the censor request runs only on success, using the token
        // body as it arrives.
        new BdApiRequest(this).requestImgToken(new BizCallBackListener() {
            @Override
            public void onSuccess(String body) {
                requestCensor(body, imagePath);
            }

            @Override
            public void onFailed(String msg) {
                dismissLoadingDialog();
                showToast("图片检测失败，请稍后重试");
            }
        });
    }

    private void requestCensor(String token, String imagePath) {
        BdApiRequest bdapiRequest = new BdApiRequest(this);
        bdapiRequest.requestImgCensor(token, imagePath, new ImageCensorCallback(this));
    }

    /**
     * Re-encodes as JPEG at quality 70, Base64-encodes the bytes and then URL-encodes the text as
     * UTF-8. Returns null if the file cannot be read or decoded.
     */
    public static String encodeImageBase64(String imagePath) {
        // Declared outside the try so the finally block can recycle the decoded bitmap once its
        // JPEG bytes are copied, or after an exception.
        Bitmap bmp = null;
        try {
            File file = new File(imagePath);
            try (FileInputStream fis = new FileInputStream(file)) {
                bmp = BitmapFactory.decodeStream(fis);
            }
            // decodeStream returns null for data that is not a decodable image; the finally block
            // then has nothing to recycle.
            if (bmp == null) {
                return null;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            byte[] imgBytes = bos.toByteArray();
            return URLEncoder.encode(Base64Util.encode(imgBytes),
                    "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bmp != null) {
                bmp.recycle();
            }
        }
        return null;
    }

    /**
     * First pass: Luban writes a compressed copy into the temp directory, and its onSuccess
     * decodes that copy for the quality pass. A missing source file fails at once, without
     * starting Luban.
     */
    private void compressImage(String imagePath) {
        showLoadingDialog("图片压缩中...");
        File fileSource = new File(imagePath);
        if (fileSource.exists()) {
            Luban.with(this)
                    .load(imagePath)
                    .setTargetDir(CommonConfig.getTmpPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(@NonNull File file) {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            saveCompressedBitmap(bitmap);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            dismissLoadingDialog();
                            showToast("图片压缩失败");
                        }
                    }).launch();
        } else {
            dismissLoadingDialog();
            showToast("图片压缩失败");
        }
    }

    /**
     * Second pass: re-encodes the Luban output at the slider quality into a new file named
     * compressed_ plus the current time in milliseconds plus .jpg, giving each run a time-stamped
     * name.
     */
    private void saveCompressedBitmap(Bitmap bitmap) {
        String savePath = CommonConfig.getTmpPath();
        String outputPath = savePath + "compressed_" + System.currentTimeMillis() + ".jpg";

        try {
            File outputFile = new File(outputPath);
            boolean success;
            // The stream is flushed and closed before the bitmap is recycled and before the media
            // store copy reads the file.
            try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                success = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
            }
            bitmap.recycle();

            if (success) {
                // 保存到系统相册
                FileUtil.saveToMediaStore(this, outputPath, "image/jpeg");
                // UI updates are posted with runOnUiThread so they reach the UI thread whatever
                // thread calls this method.
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    showToast("图片压缩成功[" + outputPath + "]");
                });
            } else {
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    showToast("图片压缩失败");
                });
            }
        } catch (Exception e) {
            Logger.error("图片压缩异常: " + e.getMessage());
            runOnUiThread(() -> {
                dismissLoadingDialog();
                showToast("图片压缩异常: " + e.getMessage());
            });
        }
    }


    @Override
    public void showLoadingDialog(String message) {
        // Builds the dialog once and afterwards only retitles it, so later calls, such as the
        // censor step followed by compression, reuse one dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(ImageCompressActivity.this, message, new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming hides the dialog directly, then also runs the shared
                            // dismissLoadingDialog.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    loadingDialog.setTitle(message);
                }
                loadingDialog.show();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("requestCode = " + requestCode + ";resultCode = " + resultCode);
        //相册选择结果回调
        if (requestCode == 900) {
            if (data == null) {
                return;
            }
            ArrayList<Media> result = data.getParcelableArrayListExtra("select_result");
            if (result != null && !result.isEmpty()) {
                selectedMedia = result;
            }
            if (selectedMedia != null && !selectedMedia.isEmpty()) {
                String base64 = encodeImageBase64(selectedMedia.get(0).path);
                if (base64 != null) {
                    // The encoded text, not the file path, is what checkImageContent receives.
                    checkImageContent(base64);
                } else {
                    // An unreadable pick falls back to the last passed one, which may be null.
                    selectedMedia = backupMedia;
                    showToast("图片读取失败");
                }
            }
        }
        else if(requestCode == 1000){
            // Back from the permission flow: opens the picker only if storage management access is
            // now granted.
            boolean cameraable = PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (cameraable) {
                openPicker();
            } else {
                showToast("本功能需要SD卡写入读取权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from RxBus after the base class teardown.
        RxBus.get().unregister(this);
    }
}
