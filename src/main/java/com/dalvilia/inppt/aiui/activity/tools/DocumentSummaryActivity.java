/*
 * Lets a user pick a .doc, .docx, .pdf or .txt file of at most 10 MB, then asks the backend to
 * summarize it. The file comes either from device storage through the system picker, or from a
 * WeChat mini program that reports back over an RxBus "refresh" event. fileSource records which
 * path filled fileInfo: a local file is first uploaded through UploadManager to get a remote URL,
 * while a mini-program file already has one. startSummary keeps the returned EventSource so that
 * closing the loading dialog or destroying the page can cancel it, and the cancelled flag then
 * keeps a failure toast from appearing. A successful response opens CreateResultActivity with the
 * summary text.
 */
package com.dalvilia.inppt.aiui.activity.tools;

import app.binding.DocumentSummaryBinding;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.activity.create.CreateResultActivity;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.inppt.aiui.dialog.ppt.UploadDialog;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.FileUploadManager;
import com.dalvilia.inppt.manager.mine.UploadManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.Mp3Info;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.rxbus.ResultEvent;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.FileSizeFormatter;
import okhttp3.sse.EventSource;

/**
 * 文档总结
 * 选择本地文件或通过微信小程序上传文件后，会员可发起文档总结；
 * 非会员在此页面引导开通会员。
 */
public class DocumentSummaryActivity extends BaseVBActivity<DocumentSummaryBinding> {
    /**
     * WeChat API handle created and registered in setupLaunchers; openMiniProgram relies on it
     * already being set.
     */
    private IWXAPI wxApi;
    /**
     * The chosen file: getUrl holds a local path when fileSource is 0 and a remote upload URL when
     * it is 1.
     */
    private Mp3Info fileInfo;
    /**
     * Document picker launcher, registered in setupLaunchers before any click can launch it.
     */
    private ActivityResultLauncher<Intent> pickerLauncher;
    /**
     * Handle of the running summary stream; it is nulled after cancellation so it is cancelled at
     * most once.
     */
    private EventSource summaryRequest;
    /**
     * Set when the user closes the loading dialog or the page is destroyed, so onFailed stays
     * silent for a stream that was cancelled on purpose; startSummary resets it to false.
     */
    boolean cancelled = false;
    /**
     * Caller tag written to SPUtils before the mini program opens and compared with
     * ResultEvent.getCallerType, so refresh events meant for other screens are ignored.
     */
    private String eventTag = "DocumentSummary";

    //文件来源：-1 未选择，0 本地文件，1 小程序上传
    private int fileSource = -1;

    /**
     * Handles the summary response, expected as {"code":200,"message":...,"data":{"results":...}}.
     * Code 200 opens the result page, any other code shows message, and a parse error shows a
     * generic toast; every branch of onSuccess closes the loading dialog.
     */
    private OnPPTListener pptListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            if (cancelled) return; // 👈 已取消，直接返回不处理
            showToast("操作失败，请稍后重试");
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String result) {
            Logger.d(result);
            Logger.d(result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getInt and getString throw when a key is absent, which lands in the catch below
                // rather than being treated as a failure code.
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("message");
                if (code == 200) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String summary = dataObject.getString("results");
                    Logger.d(summary);
                    // The loading dialog is dismissed only after the result activity has been
                    // started.
                    runOnUiThread(() -> {
                        Intent intent = new Intent(DocumentSummaryActivity.this, CreateResultActivity.class);
                        intent.putExtra("key3", "文档总结");
                        intent.putExtra("key4", summary);
                        startActivity(intent);
                        dismissLoadingDialog();
                    });
                    //总结失败，提示失败信息
                } else {
                    runOnUiThread(() -> {
                        showToast(msg);
                        dismissLoadingDialog();
                    });
                }
            } catch (Exception e) {
                Logger.e("解析结果失败", e);
                runOnUiThread(() -> {
                    showToast("解析结果失败");
                    dismissLoadingDialog();
                });
            }
        }
    };

    /**
     * Path for a local file: uploads the file at fileInfo's path with a fresh random UUID string,
     * then feeds the URL from onSuccess into startSummary. On failure it shows the server message
     * and closes the loading dialog.
     */
    private void uploadDocument() {
        //上传本地文件，获取文件地址
        UUID uuid = UUID.randomUUID();
        UploadManager.getInstance(this).uploadFile(this, fileInfo.getUrl(), uuid.toString(), new BizCallBackListener() {

            @Override
            public void onFailed(String msg) {
                Logger.d(msg);
                showToast(msg);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String urlData) {
                Logger.d(urlData);
                // urlData is passed on unchanged as the content field of the summary request.
                startSummary(urlData);
            }
        });
    }

    /**
     * Parses the JSON a mini-program upload reports back (upUrl, name, size) and applies the same
     * rules as handlePickedFile. The extension is checked case-sensitively on upUrl. On any
     * rejection a toast is shown and fileInfo and fileSource keep their earlier values.
     */
    private void parseUploadResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String path = jsonObject.getString("upUrl");
            String name = jsonObject.getString("name");
            if (path.endsWith(".doc") || path.endsWith(".docx") || path.endsWith(".pdf") || path.endsWith(".txt")) {
                long size = jsonObject.getLong("size");
                // 10 * 1024 * 1024 = 10485760 bytes and the limit is inclusive: a size of 10485760
                // passes, while 10485761 is rejected.
                if (size > 10 * 1024 * 1024) {
                    showToast("文件大小不能超过10MB");
                } else {
                    fileInfo = new Mp3Info();
                    fileInfo.setUrl(path);
                    fileInfo.setFileName(name);
                    fileInfo.setFileSize(FileSizeFormatter.format(size));
                    fileSource = 1; //使用小程序上传标出
                    //停留在此页面，让用户点一下
                    runOnUiThread(() -> {
                        getBinding().uploadHint.setVisibility(View.GONE);
                        getBinding().fileNameText.setText(fileInfo.getFileName());
                        showFileIcon();
                    });
                    //清除调用方标记
                    SPUtils.remove("CALLER_TYPE");

                }
            } else {
                showToast("请上传.doc、.docx、.pdf、或.txt后缀文件！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    /** Shows the icon of the picked file's type: Word, PDF or text. */
    private void showFileIcon() {
        // Extensions are compared without the dot; any other extension leaves the current icon
        // unchanged.
        switch (FileUtil.getExtensionName(fileInfo.getUrl())) {
            case "doc":
            case "docx":
                getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_word);
                break;
            case "pdf":
                getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_pdf);
                break;
            case "txt":
                getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_txt);
                break;
        }
    }

    /**
     * Same type and size checks as parseUploadResult, but for a picker result: the content URI is
     * turned into a file-system path and the size is read from disk. A URI that resolves to no
     * path is ignored without a message. This runs from the launcher callback, so the views are
     * updated directly.
     */
    private void handlePickedFile(Uri uri) {
        String file = FileUtil.getPathFromUriOnKitKat(this, uri);
        if (file != null) {
            if (file.endsWith(".doc") || file.endsWith(".docx") || file.endsWith(".pdf") || file.endsWith(".txt")) {
                long size = FileUtil.getFileSize(file);
                if (size > 10 * 1024 * 1024) {
                    showToast("文件大小不能超过10MB");
                } else {
                    fileInfo = new Mp3Info();
                    fileInfo.setUrl(file);
                    fileInfo.setFileName(FileUtil.getFileName(file));
                    fileInfo.setFileSize(FileSizeFormatter.format(size));
                    fileSource = 0; //使用本地文件标出
                    //停留在此页面，让用户点一下
                    getBinding().uploadHint.setVisibility(View.GONE);
                    getBinding().fileNameText.setText(fileInfo.getFileName());
                    showFileIcon();
                }
            } else {
                showToast("请上传.doc、.docx、.pdf、或.txt后缀文件！");
            }
        }
    }

    /**
     * Item 1 opens the system document picker and item 2 the WeChat mini program; other values do
     * nothing. Without the storage permission, item 1 sends the user to the permission flow and
     * returns, so the picker opens only on a later tap.
     */
    private void showSourceChooser() {
        UploadDialog dialog = new UploadDialog(this);
        dialog.setOnItemsClickListener(which -> {
            if (which == 1) {
                //手机内存
                if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    stringArrayList.add("存储权限用于获取SD卡中需要上传的文件");
                    ArrayList<String> stringArrayList2 = new ArrayList<>();
                    stringArrayList2.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(this, stringArrayList, stringArrayList2);
                    return;
                }
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                String mimes = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf";
                String[] mimeString = mimes.split("\\|");
                i.setType("*/*");
                i.putExtra(Intent.EXTRA_MIME_TYPES, mimeString);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                pickerLauncher.launch(i);
            } else if (which == 2) {
                //跳转微信文件传输小程序
                openMiniProgram();
            }
        });
        dialog.show();
    }

    /**
     * 发起总结
     */
    private void startSummary(String url) {
        // Resets cancelled so that a stream started after an earlier cancellation still reports
        // its failures.
        cancelled = false;
        showLoadingDialog("总结中...");
        HashMap<String, Object> map = new HashMap<>();
        // content carries either the uploaded URL or the mini-program URL.
        map.put("content", url);
        map.put("plugins", new String[]{"ChatFile"});
        //开始总结
        summaryRequest = PptManager.getInstance().summarizeFile(map, pptListener);
    }

    /**
     * 开始总结文档内容
     */
    private void onSummarizeClick() {
        // Checks run in order: a file must be chosen, the user must be logged in, then the user
        // must be a VIP. Each failing check returns before any upload starts.
        if (fileSource == -1) {
            showToast("请选择文件");
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(DocumentSummaryActivity.this);
            return;
        }
        boolean isVip = ChargeManager.getInstance().isVip();
        if (!isVip) {
            // Only button index 1 acts: it opens the VIP center and closes this page. The other
            // button leaves the page as it is.
            AiuiDialogs.showTipDialog(DocumentSummaryActivity.this, "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int which) {
                    if (which == 1) {
                        Utils.goVipCenter(DocumentSummaryActivity.this, 0);
                        finish();
                    }
                }
            });
            return;
        }
        // A local file needs an upload first to obtain a remote URL, while a mini-program file
        // already has one.
        switch (fileSource) {
            case 0: //本地上传文件
                //调用上传文件接口，返回真实的文件地址
                uploadDocument();
                break;
            case 1: //小程序上传的文件
                startSummary(fileInfo.getUrl());
                break;
        }
    }


    /**
     * Creates the WeChat API and registers the picker launcher. AndroidX requires
     * registerForActivityResult to run before the activity is started, so it cannot be moved into
     * a click handler. The VIP banner is hidden for VIP users, based on the status at this moment
     * only.
     */
    private void setupLaunchers() {
        String wxAppuUrl = "YOUR_WECHAT_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(this, wxAppuUrl, true);
        wxApi.registerApp(wxAppuUrl);
        //监听文件选择结果
        pickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            // Only RESULT_OK is handled; a cancelled picker leaves the current
                            // selection as it was.
                            Uri selectedFileUri = result.getData().getData();
                            handlePickedFile(selectedFileUri);
                        }
                    }
                }
        );
        boolean isVip = ChargeManager.getInstance().isVip();
        if (isVip) {
            getBinding().vipBanner.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        getBinding().vipBanner.setOnClickListener(v -> {
            //跳转界面
            Intent intent = new Intent(DocumentSummaryActivity.this, VipCenterActivity.class);
            startActivity(intent);
        });
        getBinding().uploadButton.setOnClickListener(v -> showSourceChooser());
        getBinding().summarizeButton.setOnClickListener(v -> onSummarizeClick());
    }

    /**
     * Replaces the base dialog so that its close button also cancels the summary stream. The
     * dialog is built once and reused, and later calls only change its title. The work is posted
     * with runOnUiThread because startSummary can be reached from the upload callback.
     */
    @Override
    public void showLoadingDialog(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(DocumentSummaryActivity.this, msg, new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // 弹窗关闭时取消请求
                            cancelled = true;
                            // cancelled is set first, so any failure reported after this point is
                            // ignored by pptListener.
                            if (summaryRequest != null) {
                                summaryRequest.cancel();   // 手动取消请求
                                summaryRequest = null;
                            }

                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    loadingDialog.setTitle(msg);
                }
                loadingDialog.show();
            }
        });
    }

    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleBar.statusBarView, true, true);
        setTitleText("文档总结");
        //注册监听
        setupLaunchers();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (summaryRequest != null) {
            cancelled = true;
            summaryRequest.cancel();   // 手动取消请求
            summaryRequest = null;
        }
    }


    /**
     * 微信小程序文件上传返回文件地址
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent resultEvent) {
        // Receives mini-program results on the main thread under the tag refresh. Events with
        // empty data, or with a caller type other than eventTag, are dropped.
        String data = resultEvent.getResultData();
        if (data != null && !data.isEmpty()) {
            String type = resultEvent.getCallerType();
            if (eventTag.equals(type)) {
                //处理数据
                FileUploadManager.clear();
                parseUploadResult(data);
            }
        }
    }

    /**
     * 使用微信
     */
    public void openMiniProgram() {
        // WeChat must be installed, otherwise this returns without writing CALLER_TYPE. The caller
        // type is stored just before sendReq so onRefresh can match the returning event to this
        // page, and parseUploadResult removes it once a valid file arrives.
        if (!wxApi.isWXAppInstalled()) {
            //未安装微信客户端
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 微信小程序的原始ID
        req.path = "pages_my/appUpload/appUploadtwo"; // 小程序页面路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 发布版
        SPUtils.put("CALLER_TYPE", eventTag);
        wxApi.sendReq(req);
    }
}
