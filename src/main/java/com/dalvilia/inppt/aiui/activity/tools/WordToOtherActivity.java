package com.dalvilia.inppt.aiui.activity.tools;

import com.dalvilia.inppt.aiui.activity.tools.WordToOtherBinding;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.inppt.manager.mine.CacheManager;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.FileUploadManager;
import com.dalvilia.inppt.manager.mine.UploadManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.Mp3Info;
import com.dalvilia.inppt.network.bean.tools.ConversionResultBean;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.interfaces.tools.OnToolsListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.rxbus.ResultEvent;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api.ConversionApi;
import contract.ActivityContracts;
import logging.Logger;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import util.FileSizeFormatter;
import okhttp3.sse.EventSource;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Word tool screen. A .doc or .docx file is picked from local storage or a WeChat mini program,
 * converted to DOCX or PDF, and the result page is opened.
 */
public class WordToOtherActivity extends BaseVBActivity<WordToOtherBinding> {

    public static final int DEFAULT_CONVERSION_TYPE = 0;

    // 文件来源类型
    private static final int LOCAL_SOURCE = 0;
    private static final int WECHAT_SOURCE = 1;

    private int intentType; // 转换类型标识
    private String outputType; // 输出文件格式

    private IWXAPI wxApi;
    private EventSource conversionTask;
    private Mp3Info selectedFile; // 已选/已上传文件信息
    private int pendingConversionType = DEFAULT_CONVERSION_TYPE; // 当前转换类型
    private boolean isCancelled = false;

    private String callerType = "WordToOther";
    /**
     * -1 means no file has been chosen yet; otherwise it holds LOCAL_SOURCE or WECHAT_SOURCE.
     */
    private int fileSource = -1;
    private ActivityResultLauncher<Intent> filePickerLauncher;


    private final OnToolsListener conversionListener = new OnToolsListener() {
        @Override
        public void onClose() {
            dismissLoadingDialog();
        }

        @Override
        public void onFailed() {
            // A failure caused by the user cancelling or by leaving the screen stays silent; the
            // flag is reset after every outcome so the next request reports normally.
            if (!isCancelled) {
                showMessage("请求失败，请稍后重试");
            }

            isCancelled = false;
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String json) {
            ConversionResultBean bean = GsonUtils.jsonToBean(json, ConversionResultBean.class);
            if (bean.getCode().equals("0")) {
                String url = "";

                // The first link present wins, in this order: pdfurl, the first image URL,
                // downloadurl, the first download URL. If none is set, an empty string is passed
                // on.
                if (bean.getData().getPdfurl() != null) {
                    url = bean.getData().getPdfurl();
                } else if (bean.getData().getImageurls() != null) {
                    url = bean.getData().getImageurls().get(0);
                } else if (bean.getData().getDownloadurl() != null) {
                    url = bean.getData().getDownloadurl();
                } else if (bean.getData().getDownloadurls() != null) {
                    url = bean.getData().getDownloadurls().get(0);
                }

                Intent intent = new Intent(WordToOtherActivity.this, FormatConversionResultActivity.class);
                intent.putExtra("key", url); // 地址
                intent.putExtra("key2", outputType);
                intent.putExtra("key3", FileUtil.getFileNameNoEx(selectedFile.getUrl()));
                startActivity(intent);
            } else if (bean.getCode().equals("200302")) {
                AiuiDialogs.showTipDialog(WordToOtherActivity.this, "提示", "剩余积分不足，可选择购买加油包生成完整作品", "取消", "购买加油包", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) {
                            Utils.goVipCenter(WordToOtherActivity.this, 1);
                        }
                    }
                });
            } else {
                showMessage(bean.getMsg());
            }

            isCancelled = false;
            dismissLoadingDialog();

            // Sent after every PDF response, whatever its code, so the points shown elsewhere are
            // refreshed.
            if (pendingConversionType == 1) {
                // 更新积分
                RxBus.get().post("refresh", new EventPayload("UPDATE_POINTS"));
            }
        }
    };

    @Override
    protected void initView() {
        initImmersionBar(getViewBinding().titleBar.titleBarLayout, true, true);

        setTitleText("Word工具");

        initWxAndLauncher();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (conversionTask != null) {
            // Flag the cancel first so the onFailed fired by the cancelled request shows no error
            // toast.
            isCancelled = true;
            conversionTask.cancel();
            conversionTask = null;
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(ResultEvent event) {
        String json = event.getResultData();

        if (json != null && !json.isEmpty()) {
            // Only results tagged with this screen's caller type are handled, since other tool
            // screens post to the same "refresh" tag.
            if (callerType.equals(event.getCallerType())) {
                CacheManager.clearCache();

                parseUploadResult(json);
            }
        }
    }

    @Override
    public void showLoadingDialog(String message) {

        // Wrapped in runOnUiThread so it can also be called from network or upload callbacks. The
        // dialog is built once and then reused by changing its title.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(WordToOtherActivity.this, message, new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The dialog's confirm button cancels the running request; marking the
                            // cancel first keeps onFailed silent.
                            isCancelled = true;

                            if (conversionTask != null) {
                                conversionTask.cancel();
                                conversionTask = null;
                            }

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

    public void launchMiniProgram() {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        //小程序跳转
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages_my/appUpload/appUploadtwo";
        req.miniprogramType = 0;

        // Stored so the result coming back from the mini program can be routed to this screen; it
        // is removed once a result is parsed.
        SPUtils.put("CALLER_TYPE", callerType);

        wxApi.sendReq(req);
    }

    private void startConversion(String url, int conversionType) {
        showLoadingDialog("转换中...");

        HashMap<String, Object> map = new HashMap<>();
        // Type 0 converts to DOCX and type 1 to PDF; these match the two buttons set up in
        // bindClickListeners.
        if (conversionType == 0) {
            map.put("url", url);
            map.put("fileType", "docx");
            conversionTask = ConversionApi.getInstance().convertToDocx(map, conversionListener);
        } else if (conversionType == 1) {
            map.put("url", url);
            map.put("filename", FileUtil.getFileNameAndEx(url));
            conversionTask = ConversionApi.getInstance().convertToPdf(map, conversionListener);
        }
    }

    private void chooseFile() {
        // Without storage permission the user is sent to the permission page and must tap again
        // afterwards; the picker is not opened.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> harred = new ArrayList<>();
            harred.add("存储权限用于获取SD卡中需要上传的文件");

            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

            Utils.goPermission(WordToOtherActivity.this, harred, arrayList);

            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String[] mimeTypes = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document".split("\\|");
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerLauncher.launch(intent);
    }

    /**
     * 先上传文件到云端，然后发起转换任务。
     *
     * @param conversionType 转换类型
     */
    private void uploadAndConvert(int conversionType) {
        // A local file has to be uploaded first, because the conversion request takes a remote
        // URL.
        UploadManager.getInstance(this).uploadFile("PPTToOther", this, selectedFile.getUrl(), FileUtil.getExtensionName(selectedFile.getUrl()), new FileUploadManager.UploadCallback() {
            @Override
            public void onError(String info) {
                Logger.log(info);
                showMessage(info);

                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String url) {
                Logger.log(url);

                // The uploaded file's remote URL is converted, not the local path.
                startConversion(url, conversionType);
            }
        });
    }

    private void parseUploadResult(String json) {
        try {
            JSONObject object = new JSONObject(json);

            String upUrl = object.getString("upUrl");
            String name = object.getString("name");

            if (!upUrl.endsWith(".doc") && !upUrl.endsWith(".docx")) {
                showMessage("请上传.doc或.docx后缀文件！");
                return;
            }

            long size = object.getLong("size");
            // Mini program uploads are capped at 10 MB (10 × 1024 × 1024 = 10,485,760 bytes), half
            // the limit for local files.
            if (size > 10 * 1024 * 1024) {
                showMessage("文件大小不能超过10MB");
                return;
            }

            selectedFile = new Mp3Info();
            selectedFile.setUrl(upUrl);
            selectedFile.setFileName(name);
            selectedFile.setFileSize(FileSizeFormatter.format(size));

            // Set only after the extension and size checks pass, so a rejected upload keeps the
            // previous selection.
            fileSource = WECHAT_SOURCE;

            // Posted to the UI thread because views are updated here.
            runOnUiThread(() -> {
                getViewBinding().tipView.setVisibility(View.GONE);

                getViewBinding().fileNameView.setText(selectedFile.getFileName());
                getViewBinding().fileIconView.setImageResource(R.mipmap.ic_upload_word);
            });

            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();

            showMessage("解析小程序返回数据失败");

            return;
        }
    }

    private void onConvertClicked(int conversionType) {
        // The checks run in this order: a file must be chosen, the user must be logged in, and the
        // user must be a VIP.
        if (fileSource == -1) {
            showMessage("请选择文件");
            return;
        }

        // 未登录
        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(WordToOtherActivity.this);
            return;
        }

        // 会员校验
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(WordToOtherActivity.this, "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        Utils.goVipCenter(WordToOtherActivity.this, 0);

                        // This screen is closed once the user goes to the VIP center.
                        finish();
                    }
                }
            });
            return;
        }

        // Saved so that onSuccess knows whether to refresh the points.
        pendingConversionType = conversionType;

        if (fileSource == LOCAL_SOURCE) {
            uploadAndConvert(conversionType);
        } else if (fileSource == WECHAT_SOURCE) {
            startConversion(selectedFile.getUrl(), conversionType);
        }
    }

    private void initWxAndLauncher() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the "key" extra is missing, the type defaults to 0. outputType is set only for
            // type 0 and otherwise stays null when sent to the result page.
            intentType = intent.getIntExtra("key", DEFAULT_CONVERSION_TYPE);
        }

        if (intentType == 0) {
            outputType = "PDF";
        }

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // An activity result launcher has to be registered before the activity is started, so it
        // is set up during init rather than on click.
        filePickerLauncher = registerForActivityResult(new ActivityContracts.GetContentContract(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    Uri uri = data.getData();
                    handleSelectedUri(uri);
                }
            }
        });
    }

    private void handleSelectedUri(Uri uri) {
        String path = FileUtil.getPathFromUriOnKitKat(this, uri);
        // A URI that cannot be resolved to a path is ignored without a message.
        if (path == null) {
            return;
        }

        if (!path.endsWith(".doc") && !path.endsWith(".docx")) {
            showMessage("请上传.doc或.docx后缀文件！");
            return;
        }

        long size = FileUtil.getFileSize(path);
        // Local files may be up to 20 MB (20 × 1024 × 1024 = 20,971,520 bytes).
        if (size > 20 * 1024 * 1024) {
            showMessage("文件大小不能超过20MB");
            return;
        }

        selectedFile = new Mp3Info();
        selectedFile.setUrl(path);
        selectedFile.setFileName(FileUtil.getFileName(path));
        selectedFile.setFileSize(FileSizeFormatter.format(size));

        fileSource = LOCAL_SOURCE;

        getViewBinding().tipView.setVisibility(View.GONE);

        getViewBinding().fileNameView.setText(selectedFile.getFileName());
        getViewBinding().fileIconView.setImageResource(R.mipmap.ic_upload_word);
    }

    private void bindClickListeners() {
        getViewBinding().selectFileButton.setOnClickListener(v -> chooseFile());

        getViewBinding().convertDocxButton.setOnClickListener(v -> onConvertClicked(0));

        getViewBinding().convertPdfButton.setOnClickListener(v -> onConvertClicked(1));
    }
}
