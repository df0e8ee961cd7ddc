/*
 * Shows a converted file passed in through the intent (key: file URL, key2: type label, key3:
 * display name) and exports it. The export button checks the URL and storage permission, then lets
 * FileUtil.exportFile offer a target. It downloads the file under the display name plus the URL's
 * suffix and registers it with MediaStore and the media scanner. Finally it either shares the file
 * to WeChat (choice 2) or shows the saved path.
 */
package com.dalvilia.inppt.aiui.activity.tools;

import app.binding.FormatConversionBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.manager.mine.ShareManager;
import com.dalvilia.inppt.network.bean.RecordData;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.DownloadUtil;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import logging.Logger;

/**
 * 格式转换结果页面
 * 功能场景：
 * 导出转换后的文件到本地或通过微信导出；
 * 通过微信导出时同步记录，导出到本地时提示存储路径
 */
public class FormatConversionResultActivity extends BaseVBActivity<FormatConversionBinding> {
    /**
     * Filled once from the intent in loadIntentData and read later by exportToDevice.
     */
    private String fileType, fileUrl, fileLabel;

    private void bindListeners() {
        getBinding().exportButton.setOnClickListener(v -> exportToDevice(fileUrl));
    }

    @SuppressLint("SetTextI18n")
    private void loadIntentData() {
        //接收数据，上一个传的格式
        if (getIntent() != null) {
            fileUrl = getIntent().getStringExtra("key");
            fileType = getIntent().getStringExtra("key2");
            fileLabel = getIntent().getStringExtra("key3");
        }
        // Picks the icon from the type label; an unknown label falls back to the Word icon.
        switch (fileType) {
            case "Excel":
                getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_excel);
                break;
            case "PPT":
                getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_ppt);
                break;
            case "PDF":
                getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_pdf);
                break;
            case "Word":
                getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_word);
                break;
            case "JPG":
                getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_img);
                break;
            default:
                getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_word);
                break;
        }
        Logger.d("文件类型：" + fileLabel);
        Logger.d("mFileUrl：" + FileUtil.getFileSuffixWithDone(fileUrl));
        // The shown name is the label followed by the URL's suffix, the same name the download is
        // later saved under.
        getBinding().fileNameText.setText(fileLabel + FileUtil.getFileSuffixWithDone(fileUrl));
    }


    /**
     * An empty URL or a missing storage permission stops the export early; in the permission case
     * the user is sent to the permission screen and must tap again. Otherwise the option index
     * from exportFile is kept as position and decides the last step after a successful download.
     */
    private void exportToDevice(String mFileUrl) {
        if (StringUtil.isEmpty(mFileUrl)) {
            showToast("文件链接无效");
            return;
        }
        //权限未开启
        if (!PermissionUtils.checkPermission(FormatConversionResultActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> stringArrayList2 = new ArrayList<>();
            stringArrayList2.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(FormatConversionResultActivity.this, stringArrayList, stringArrayList2);
            return;
        }
        FileUtil.exportFile(FormatConversionResultActivity.this, new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Built the same way as the name on screen, so the saved file matches what the
                // user saw.
                String filename = fileLabel + FileUtil.getFileSuffixWithDone(fileUrl);
                AiuiDialogs.downloadFile(FormatConversionResultActivity.this, fileUrl, filename, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadFailed(String error) {
                        showToast("导出失败：" + error);
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        //更新到系统媒体库
                        String path = file.getAbsolutePath();
                        // The insert is wrapped in try/catch so a MediaStore rejection does not
                        // stop the scan broadcast or the step after it. Timestamps are stored in
                        // seconds, so for example 12345 ms becomes 12.
                        try {
                            ContentResolver resolver = getContentResolver();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, path);
                            values.put(MediaStore.MediaColumns.TITLE, file.getName());
                            values.put(MediaStore.MediaColumns.MIME_TYPE, FileUtil.getReturnsTheTypeBasedOnTheSuffixName(path));
                            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                            resolver.insert(MediaStore.Files.getContentUri("external"), values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // Scans the single downloaded file.
                        scanIntent.setData(Uri.fromFile(file));
                        sendBroadcast(scanIntent);
                        // Position 2 is the WeChat export: the file name with its extension goes
                        // into a RecordData for ShareManager. Any other position just reports the
                        // saved path.
                        if (position == 2) {
                            //通过微信导出
                            RecordData recordData = new RecordData();
                            recordData.setTxtFileName(FileUtil.getFileNameAndEx(path));
                            ShareManager.getInstance(FormatConversionResultActivity.this)
                                    .share(ShareManager.ShareType.ExportToWX, recordData);
                        } else {
                            showTip("保存成功，路径：" + path);
                        }
                    }
                });
            }
        });
    }

    /**
     * The intent data is loaded before the button is wired, so fileUrl and fileLabel are already
     * set when exportToDevice can first run.
     */
    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.statusBarView);
        setTitleText("格式转换结果");
        loadIntentData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
