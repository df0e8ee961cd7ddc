/*
 * Lets the user pick one image, vets it through a token request followed by a censor request, and
 * previews it only if the censor result matches the compliant conclusion. On recognize, the user
 * must be logged in and a VIP. The image is then decoded at reduced size, written as a JPEG to the
 * crop path, and handed to CameraHelper. The JSON it returns is flattened into newline-separated
 * text in the editable result box, which can be copied. The picker result, the censor callbacks
 * and the recognize step all share the selectedMedia and backupMedia lists and the single loading
 * dialog.
 */
package com.dalvilia.inppt.aiui.activity.tools;

import app.binding.ImgToWordBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.inppt.camera.CameraHelper;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.ClipboardHelper;
import com.dalvilia.inppt.manager.mine.CoinManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.ImgCensor;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.tools.BdApiRequest;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.aip.util.Base64Util;
import logging.Logger;

public class ImgToWordActivity extends BaseVBActivity<ImgToWordBinding> {
    private String TAG = "IMGToWord";
    /**
     * Not read anywhere in this class.
     */
    private int placeholderRes = -1;
    /**
     * Holds the most recently decoded, downsampled bitmap from recognizeSelected; it is replaced
     * on each recognition.
     */
    Bitmap currentBitmap;
    /**
     * Set as soon as the picker returns a non-empty list, before the censor check finishes, so it
     * may briefly hold an unapproved image.
     */
    ArrayList<Media> selectedMedia;
    /**
     * Last selection that passed the censor check; the censor callbacks restore selectedMedia from
     * it when a new pick is rejected or the check fails.
     */
    ArrayList<Media> backupMedia;
    /**
     * Rebuilt from scratch on every recognition result, so text from an earlier image never
     * carries over.
     */
    private String recognizedText = "";
    /**
     * 5 MiB, passed to the picker as max_select_size to cap the file size the user can choose.
     */
    private long maxImageSize = 5 * 1024 * 1024;

    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleBar.titleView, true, true);
        setTitleText("图片转文字");
        // When the result text is taller than its box, this stops parent views from stealing the
        // vertical drag so the text scrolls itself. The block is released again on ACTION_UP.
        getBinding().resultEditText.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Utils.canVerticalScroll(getBinding().resultEditText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves normal EditText touch handling (cursor, selection)
                // intact.
                return false;
            }
        });
        setupClickListeners();
    }

    private void setupClickListeners() {
        // The pick button and the preview image share the same behaviour: ask for storage
        // permission if it is missing, otherwise open the picker. Tapping the preview therefore
        // lets the user replace the chosen image.
        getBinding().pickButton.setOnClickListener(v -> {
            if (!PermissionUtils.checkPermission(ImgToWordActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                final ArrayList<String> permissionDesList = new ArrayList<>();
                permissionDesList.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
                final ArrayList<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(ImgToWordActivity.this, permissionDesList, permissionList);
                return;
            }
            openPicker();
        });
        getBinding().previewImage.setOnClickListener(v -> {
            if (!PermissionUtils.checkPermission(ImgToWordActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                final ArrayList<String> permissionDesList = new ArrayList<>();
                permissionDesList.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
                final ArrayList<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(ImgToWordActivity.this, permissionDesList, permissionList);
                return;
            }
            openPicker();
        });
        getBinding().recognizeButton.setOnClickListener(v -> recognizeSelected());
        getBinding().copyButton.setOnClickListener(v -> {
            // Copies whatever is currently in the box, including user edits, not the raw
            // recognizedText.
            if (StringUtil.isEmpty(getBinding().resultEditText.getText().toString())) {
                showToast("文本不能为空");
                return;
            }
            ClipboardHelper.getInstance().copyToClipboard(this, getBinding().resultEditText.getText().toString());
        });
    }

    private void openPicker() {
        // Requests single selection with mode 100, limited by maxImageSize. Request code 900 is
        // what onActivityResult matches to read the chosen media.
        Intent intent = new Intent();
        intent.setClass(ImgToWordActivity.this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("max_select_size", maxImageSize);
        ImgToWordActivity.this.startActivityForResult(intent, 900);
    }

    private void recognizeSelected() {
        // The checks run in order: login, then VIP, then an image must be selected. Each failure
        // exits early, so no decoding or coins are spent until all three pass.
        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(ImgToWordActivity.this);
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(ImgToWordActivity.this, "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the second dialog button; besides opening the VIP centre it
                    // finishes this activity, so any picked image is lost.
                    if (position == 1) {
                        Utils.goVipCenter(ImgToWordActivity.this, 0);
                        ImgToWordActivity.this.finish();
                    }
                }
            });
            return;
        }
        if (selectedMedia != null && selectedMedia.size() > 0) {
            showLoadingDialog("开始识别...");
            // This is a two-pass decode. The first pass only fills outWidth and outHeight, which
            // calculateSampleSize needs. The second pass decodes the pixels at the reduced size.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedMedia.get(0).path, opts);
            opts.inJustDecodeBounds = false;
            int sampleSize = calculateSampleSize(opts);
            opts.inSampleSize = sampleSize;
            currentBitmap = BitmapFactory.decodeFile(selectedMedia.get(0).path, opts);
            if (currentBitmap != null) {
                // saveBitmap deletes the file whenever writing fails, so the exists() check below
                // is how a failed save is detected.
                saveBitmap(currentBitmap, new File(CommonConfig.getCropPath()));
                if (new File(CommonConfig.getCropPath()).exists()) {
                    runOcr();
                } else {
                    dismissLoadingDialog();
                    showToast("图片加载失败，请重新选择");
                }
            } else {
                dismissLoadingDialog();
                showToast("图片加载失败，请重新选择");
            }
        } else {
            showToast("请上传图片");
        }
    }

    /**
     * Picks an integer downscale factor from the longer side divided by 1000, using integer
     * division. For example, 3000x2000 gives 3, 1999x800 gives 1, and 900x900 stays 1. The floor
     * at 1 covers sizes of 1000 or less and an unreadable image whose bounds are 0 or negative.
     */
    private int calculateSampleSize(BitmapFactory.Options options) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        if (height > 1000 || width > 1000) {
            if (height > width) {
                sampleSize = height / 1000;
            } else {
                sampleSize = width / 1000;
            }
        }
        if (sampleSize < 1) {
            sampleSize = 1;
        }
        return sampleSize;
    }

    @Override
    public void showLoadingDialog(String message) {
        // Posted to the UI thread so callers on any thread can show it. One dialog instance is
        // kept and only its title changes on later calls, so dialogs never stack.
        ImgToWordActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(
                            ImgToWordActivity.this,
                            message, new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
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

    private void runOcr() {
        // If the activity is already closing, the spinner is cleared and no result is requested,
        // since the callback would touch views.
        if (isFinishing()) {
            dismissLoadingDialog();
            return;
        }
        CameraHelper.captureImage(this, CommonConfig.getCropPath(), new CameraHelper.ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    Logger.log(result);
                    UmengUtil.event(ImgToWordActivity.this, "UseCameraRead");
                    JSONObject s = new JSONObject(result);
                    JSONArray j = s.getJSONArray("words_result");
                    recognizedText = "";
                    for (int i = 0; i < j.length(); i++) {
                        JSONObject object = j.getJSONObject(i);
                        if (StringUtil.isEmpty(recognizedText)) {
                            recognizedText += object.getString("words");
                        } else {
                            recognizedText += "\n" + object.getString("words");
                        }
                    }
                    // The coin is deducted once parsing succeeds, even when the joined text is
                    // empty. A JSONException skips this line, so malformed or missing words_result
                    // costs nothing.
                    CoinManager.getInstance().consumeCoinWithDeduction(true);
                    dismissLoadingDialog();
                    if (!recognizedText.isEmpty()) {
                        getBinding().resultEditText.setText(recognizedText);
                        getBinding().resultLayout.setVisibility(View.VISIBLE);
                        getBinding().emptyLayout.setVisibility(View.GONE);
                    } else {
                        showToast("未识别到文本");
                        getBinding().resultLayout.setVisibility(View.GONE);
                        getBinding().emptyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    dismissLoadingDialog();
                    showToast("未识别到文本");
                    getBinding().resultLayout.setVisibility(View.GONE);
                    getBinding().emptyLayout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("requestCode = " + requestCode + ";resultCode = " + resultCode);
        // Code 900 is the picker result. If the picker returns nothing new, the previous selection
        // is kept and re-checked. If there is still no selection, nothing happens.
        if (requestCode == 900) {
            if (data != null) {
                ArrayList<Media> selected = data.getParcelableArrayListExtra("select_result");
                if (selected != null && !selected.isEmpty()) {
                    selectedMedia = selected;
                }
                if (selectedMedia == null || selectedMedia.isEmpty()) {
                    return;
                }
                String encoded = encodeImage(selectedMedia.get(0).path);
                // A null result means the file is missing, cannot be decoded, or hit an
                // IOException. The selection is cleared so recognize reports that no image was
                // chosen.
                if (encoded != null) {
                    requestTokenThenCensor(encoded);
                } else {
                    showToast("图片加载失败，请重新选择");
                    selectedMedia = null;
                }
            }
        } else if (requestCode == 1000) {
            if (PermissionUtils.checkPermission(ImgToWordActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                openPicker();
            } else {
                showToast("本功能需要SD卡写入读取权限");
            }
        }
    }

    /**
     * Shows the spinner first. It stays up through both network calls and is dismissed by
     * whichever callback ends the chain.
     */
    private void requestTokenThenCensor(String encodedImage) {
        showLoadingDialog("图片检测中...");
        new BdApiRequest(ImgToWordActivity.this).requestImgToken(new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                // The token returned by the first request is passed to the censor request together
                // with the encoded image.
                checkImageCensor(data, encodedImage);
            }

            @Override
            public void onFailed(String msg) {
                dismissLoadingDialog();
                showToast("图片检测失败，请稍后重试");
            }
        });
    }

    private void checkImageCensor(String token, String image) {
        new BdApiRequest(ImgToWordActivity.this).requestImgCensor(token, image, new BizCallBackListener() {
            @Override
            public void onSuccess(String data1) {
                ImgCensor imgCensor = new Gson().fromJson(data1, ImgCensor.class);
                // On a pass, the selection becomes the new backup and the preview is updated
                // through the handler. On any other conclusion, selectedMedia is reset to the last
                // approved list, or null if none exists, so a rejected image can never be
                // recognized.
                if ("合规".equals(imgCensor.conclusion)) {
                    backupMedia = selectedMedia;
                    handler.sendEmptyMessage(1000);
                } else {
                    selectedMedia = null;
                    if (backupMedia != null) {
                        selectedMedia = backupMedia;
                    }
                    dismissLoadingDialog();
                    showToast("图片存在违规内容,请重新上传!");
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed check is treated like a rejection: the selection reverts to the last
                // approved list, which may be null.
                selectedMedia = backupMedia;
                dismissLoadingDialog();
                showToast("图片检测失败，请稍后重试");
            }
        });
    }

    /**
     * The Handler is built during field initialization with no explicit Looper, so it runs on the
     * thread that constructed the activity. Message 1000 swaps the pick button for the preview and
     * loads the approved image into it.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1000) {
                dismissLoadingDialog();
                getBinding().pickButton.setVisibility(View.GONE);
                getBinding().previewImage.setVisibility(View.VISIBLE);
                ImageLoader.with(ImgToWordActivity.this).asBitmap().load(selectedMedia.get(0).path).into(getBinding().selectedImage);
            }
            return false;
        }
    });

    /**
     * Decodes the file at full size, re-encodes it as a quality-70 JPEG, Base64-encodes the bytes
     * and URL-encodes the result as UTF-8 for the censor request. The bitmap is always recycled in
     * finally, whether the method returns a value or not.
     */
    public static String encodeImage(String path) {
        Bitmap bitmap = null;
        try {
            File temp = new File(path);
            if (!temp.exists()) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(temp)) {
                bitmap = BitmapFactory.decodeStream(fis);
            }
            if (bitmap == null) {
                return null;
            }
            final ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOS);
            byte[] bytes = byteArrayOS.toByteArray();
            final String enBase64 = Base64Util.encode(bytes);
            return URLEncoder.encode(enBase64, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return null;
    }

    /**
     * Writes a quality-100 JPEG over the given file. The file is deleted if compress returns false
     * or an IOException occurs, so callers can check exists() to learn whether the save worked.
     */
    private void saveBitmap(Bitmap bitmap, File file) {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (!written) {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the RxBus event bus once the base teardown has run.
        RxBus.get().unregister(this);
    }
}
