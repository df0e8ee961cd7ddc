/*
 * Shows one material item's preview images in a vertical list and downloads the item's file when
 * the download button is tapped. initView reads the item and its file type from the launching
 * Intent, fills the title and date, and fills previewUrls before the adapter and the button
 * listener are set up. startDownload lets a download go ahead only for a logged-in VIP user who
 * has storage permission and is under the download limit. It then asks the server for the download
 * record, and downloadFile saves the file while updating a shared loading dialog. A successful
 * download bumps a persisted counter that startDownload checks against the configured limit.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import binding.ActivityMaterialSubInfoBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import coinapi.Config;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.DateTimeUtils;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.dialog.BaseDialog;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.ppt.OfficeBean;
import com.dalvilia.inppt.network.bean.ppt.OfficeDownBean;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.DownloadUtil;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;

import logging.Logger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资料详情页：预览图片并下载文件
 */

public class MaterialAndChartSubInfoActivity extends BaseVBActivity<ActivityMaterialSubInfoBinding> {
    private com.dalvilia.inppt.aiui.adapter.ppt.ImageStringAdapter previewAdapter;
    /**
     * The same list instance is handed to the adapter and to the full-screen photo viewer, so both
     * show the same URLs in the same order.
     */
    private ArrayList<String> previewUrls = new ArrayList<>();
    private OfficeBean.OfficeDTO office;
    /**
     * Built once on the first allowed download and reused after that; its progress views are
     * cached in progressBar and progressText.
     */
    private BaseDialog.DialogBuilder<BaseDialog.DialogBuilder<?>> loadingDialog2;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Taken from the "key2" extra and sent as "filetype" in the download request.
     */
    private String fileType;

    private void setupClickListeners() {
        getBinding().downloadButton.setOnClickListener(v -> {
            startDownload();
        });
    }

    /**
     * Uses only the first entry of the server's file list and saves it under the works path as
     * title plus "." plus extension, e.g. "Report" and "pptx" give "Report.pptx".
     */
    private void downloadFile(OfficeDownBean bean) {
        try {
            OfficeDownBean.OfficeDownDTO officeDownDTO = bean.getFile().get(0);
            String absoluteFilePath = CommonConfig.getWorksPath();
            Logger.info(officeDownDTO.getDownUrl());
            DownloadUtil.get().download(new URL(officeDownDTO.getDownUrl()), absoluteFilePath, officeDownDTO.getFiletitle() + "." + officeDownDTO.getExtension(), new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    showMessage("文件下载成功" + file.getAbsolutePath());
                    // Only successful downloads are counted: a stored 2 becomes 3, and
                    // startDownload compares this value with the configured limit.
                    int i = (int) SPUtils.get("material_downloads_limit", 0);
                    SPUtils.put("material_downloads_limit", ++i);
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                    // Asks the system media scanner to index the new file; nothing is done when
                    // the scan completes.
                    MediaScannerConnection.scanFile(MaterialAndChartSubInfoActivity.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                }

                @Override
                @SuppressLint("SetTextI18n")
                public void onDownloading(final int progress) {
                    // The views are updated on the UI thread, and only when the progress bar was
                    // found in the dialog layout.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar != null) {
                                progressBar.setProgress(progress);
                                progressText.setText(progress + "%");
                            }
                        }
                    });
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // On failure the dialog is closed and the counter is left unchanged, so a
                    // failed attempt does not use up the limit.
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                    showToast(R.string.download_failed);
                }
            });
        } catch (MalformedURLException e) {
            // new URL throws this when the server's download URL cannot be parsed; that case is
            // handled like a download failure.
            showToast(R.string.download_failed);
            if (loadingDialog2 != null) {
                loadingDialog2.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * The checks run in order (login, storage permission, VIP), and each failed check returns
     * without downloading, so the user must tap again after logging in or granting permission.
     */
    private void startDownload() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        if (!PermissionUtils.checkPermission(MaterialAndChartSubInfoActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> permissionDesc = new ArrayList<>();
            permissionDesc.add("存储权限用于保存模版文档");
            ArrayList<String> permission = new ArrayList<>();
            permission.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(MaterialAndChartSubInfoActivity.this, permissionDesc, permission);
            return;
        }
        if (ChargeManager.getInstance().isVip()) {
            //判断是否达到今日下载上限
            int i = (int) SPUtils.get("material_downloads_limit", 0);
            // The limit is reached once the count equals it, e.g. with a limit of 5, a count of 4
            // allows one more download and a count of 5 blocks it.
            if (ConfigManager.getInstance().getMaterialDownLimit() <= i) {
                showTip("今日下载次数已达上限");
                return;
            }
            // The dialog cannot be cancelled by back press or by touching outside, so it stays up
            // until a success or failure callback dismisses it.
            if (loadingDialog2 == null) {
                loadingDialog2 = new BaseDialog.DialogBuilder<>(this);
                loadingDialog2.setLayoutRes(R.layout.dialog_loading2)
                        .setGravity(Gravity.CENTER)
                        .setAnimation(Config.DEFAULT_ANIM)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                progressBar = (ProgressBar) loadingDialog2.findViewById(R.id.progress_bar);
                progressText = (TextView) loadingDialog2.findViewById(R.id.progress_tv);
            }
            loadingDialog2.show();
            HashMap map = new HashMap();
            map.put("filetype", fileType);
            map.put("fileid", office.getResourceid());
            // Request "1120" carries the file type and resource id as JSON; the loading dialog
            // stays open across this request and the file download that onSuccess starts.
            NetRequestUtil.httpRequest(MaterialAndChartSubInfoActivity.this, "1120", GsonUtils.beanToJson(map), new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    OfficeDownBean bean = GsonUtils.jsonToBean(result, OfficeDownBean.class);
                    downloadFile(bean);
                }

                @Override
                public void onFailed(String result) {
                    showToast(R.string.download_failed);
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                }
            });
        } else {
            // 非会员：提示开通会员
            BaseDialog.DialogBuilder<BaseDialog.DialogBuilder<?>> vipDialog = new BaseDialog.DialogBuilder<>(this);
            vipDialog.setLayoutRes(R.layout.dialog_material)
                    .setGravity(Gravity.CENTER)
                    .setAnimation(Config.DEFAULT_ANIM)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnViewClick(R.id.iv, (dialog, view) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(MaterialAndChartSubInfoActivity.this, VipCenterActivity.class);
                        startActivity(intent);
                    });
            vipDialog.show();
        }
    }

    private void setupPreviewList() {
        previewAdapter = new com.dalvilia.inppt.aiui.adapter.ppt.ImageStringAdapter(MaterialAndChartSubInfoActivity.this);
        previewAdapter.setData(previewUrls);
        previewAdapter.setOnItemClickListener((view, clickedView, position) -> {
            // Opens a full-screen viewer on the tapped page, with the tapped list item as the
            // image container; each page loads through ImageLoader with loading and error
            // placeholders.
            com.wanglu.photoviewerlibrary.PhotoViewer.INSTANCE.setData(previewUrls)
                    .setCurrentPage(position)
                    .setImgContainer(view)
                    .setShowImageViewInterface(new com.wanglu.photoviewerlibrary.PhotoViewer.ShowImageViewInterface() {
                        @Override
                        public void show(@NonNull ImageView imageView, @NonNull String url) {
                            ImageLoader.with(BaseApplication.getInstance())
                                    .placeholder(R.mipmap.bg_material_loading, R.mipmap.bg_material_load_err, "")
                                    .load(url)
                                    .into(imageView);
                        }
                    }).start(MaterialAndChartSubInfoActivity.this);
        });
        getBinding().recyclerView.setAdapter(previewAdapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(MaterialAndChartSubInfoActivity.this));
    }

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.titleView);
        // The item is dereferenced directly below, so this screen must be started with a "key"
        // extra that holds an OfficeDTO.
        office = (OfficeBean.OfficeDTO) getIntent().getSerializableExtra("key");
        fileType = getIntent().getStringExtra("key2");
        setTitleText(office.getFiletitle());
        getBinding().titleText.setText(office.getFiletitle());
        // Shows today's date formatted as yyyy-MM-dd, not a date taken from the item.
        getBinding().dateText.setText(DateTimeUtils.formatNowPattern("yyyy-MM-dd"));
        previewUrls.addAll(office.getPreviewList());
        setupPreviewList();
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
