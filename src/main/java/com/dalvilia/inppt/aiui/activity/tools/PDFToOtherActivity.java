/*
 * Lets a user pick a PDF, either from local storage or through a WeChat mini program, then sends
 * it to a conversion service and opens a result screen with the returned file link. The target
 * format comes from the launching intent and is fixed in initTargetType, while each of the two
 * buttons picks which pair of endpoints convertFile calls. Local files are uploaded first and the
 * returned URL is converted; mini-program files arrive already uploaded as an event and are
 * converted directly. The cancelled flag and the open EventSource tie the loading dialog,
 * onDestroy and toolsListener together, so a user cancel does not show a failure toast.
 */
package com.dalvilia.inppt.aiui.activity.tools;

import binding.ActivityPdfToOtherBinding;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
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
import androidx.activity.result.contract.ActivityResultContracts;
import logging.Logger;
import okhttp3.sse.EventSource;
import util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PDFToOtherActivity extends BaseVBActivity<ActivityPdfToOtherBinding> {

    // 常量定义
    private static final int TYPE_DEFAULT = 0;
    /**
     * TYPE_DEFAULT and TYPE_PDF_TO_WORD select the endpoint pair in convertFile; they share the
     * values 0 and 1 with TYPE_PPT and TYPE_WORD, so an intent "key" of 0 means PPT.
     */
    private static final int TYPE_PDF_TO_WORD = 1;
    /**
     * Values expected in the intent extra "key"; any other value leaves targetTypeName and
     * targetExtension null.
     */
    public static final int TYPE_PPT = 0;
    public static final int TYPE_WORD = 1;
    public static final int TYPE_EXCEL = 2;
    public static final int TYPE_JPG = 3;

    // 状态变量
    private String targetTypeName;
    /**
     * targetTypeName also picks the JPG endpoints in convertFile and is passed to the result
     * screen; targetExtension is sent as the requested output type.
     */
    private String targetExtension;
    private int conversionType;
    /**
     * Remembers which button started the latest conversion, read back in toolsListener to decide
     * whether to post the points refresh.
     */
    private int lastConversionType = TYPE_DEFAULT;

    // 文件选择相关
    private ActivityResultLauncher<Intent> pickFileLauncher;
    /**
     * Holds the chosen PDF; its url is a local path in mode 0 and an already uploaded address in
     * mode 1.
     */
    private Mp3Info selectedFile;
    private int sourceMode = -1; // -1: 无, 0: 本地, 1: 微信小程序

    // 取消任务相关
    private EventSource conversionRequest;
    private boolean cancelled = false;

    /**
     * Tag written to SPUtils before launching the mini program and compared in onRefresh, so only
     * upload results meant for this screen are taken.
     */
    private String callerType = "PDFToOther";
    private IWXAPI wxApi;

    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleBar.titleRoot, true, true);
        setTitleText("PDF工具");
        initTargetType();
        bindClickListeners();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面销毁时取消正在进行的转换任务
        if (conversionRequest != null) {
            cancelled = true;
            conversionRequest.cancel();
            conversionRequest = null;
        }
    }
    /**
     * 根据传入的转换类型初始化目标类型信息
     */
    private void initTargetType() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to TYPE_DEFAULT, which selects PPT below.
            conversionType = intent.getIntExtra("key", TYPE_DEFAULT);
        }
        if (conversionType == TYPE_DEFAULT) {
            targetTypeName = "PPT";
            targetExtension = "pptx";
        } else if (conversionType == TYPE_WORD) {
            targetTypeName = "Word";
            targetExtension = "docx";
        } else if (conversionType == TYPE_EXCEL) {
            targetTypeName = "Excel";
            targetExtension = "xlsx";
        } else if (conversionType == TYPE_JPG) {
            targetTypeName = "JPG";
            // For JPG this value "pdf" is what convertFile sends as fileType to convertByFileType.
            targetExtension = "pdf";
        }

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // 初始化文件选择器
        pickFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Uri uri = result.getData().getData();
                        handlePickedUri(uri);
                    }
                }
        );
    }

    /**
     * 处理从文件选择器返回的 URI
     */
    private void handlePickedUri(Uri uri) {
        // Paths that cannot be resolved are dropped silently; endsWith is case-sensitive, so
        // "A.PDF" is rejected.
        String filePath = FileUtil.getPathFromUriOnKitKat(this, uri);
        if (filePath == null) return;
        if (!filePath.endsWith(".pdf")) {
            showToast("请上传.pdf后缀文件！");
            return;
        }
        long fileSize = FileUtil.getFileSize(filePath);
        // The limit is 20 * 1024 * 1024 = 20,971,520 bytes; the mini-program path uses 10 MB
        // instead.
        if (fileSize > 20 * 1024 * 1024) {
            showToast("文件大小不能超过20MB");
            return;
        }
        selectedFile = new Mp3Info();
        selectedFile.setUrl(filePath);
        selectedFile.setFileName(FileUtil.getFileName(filePath));
        selectedFile.setFileSize(FileSizeFormatter.format(fileSize));
        // Local mode makes startConversion upload the file before converting it.
        sourceMode = 0;

        getBinding().hintView.setVisibility(View.GONE);
        getBinding().fileNameView.setText(selectedFile.getFileName());
        getBinding().fileIconView.setImageResource(R.mipmap.ic_upload_pdf);
    }

    /**
     * 绑定按钮点击事件
     */
    private void bindClickListeners() {
        // The first button uses the OCR or file-type endpoint, the second the office-type or
        // file-name endpoint; see convertFile.
        getBinding().selectFileButton.setOnClickListener(v -> openFilePicker());
        getBinding().convertFirstButton.setOnClickListener(v -> startConversion(TYPE_DEFAULT));
        getBinding().convertSecondButton.setOnClickListener(v -> startConversion(TYPE_PDF_TO_WORD));
    }

    /**
     * 打开本地文件选择器（需存储权限）
     */
    private void openFilePicker() {
        // Without the permission the user is sent to the permission flow and no picker opens on
        // this tap; they must tap again afterwards.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> permissionDescribe = new ArrayList<>();
            permissionDescribe.add("存储权限用于获取SD卡中需要上传的文件");
            ArrayList<String> havePermission = new ArrayList<>();
            havePermission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, permissionDescribe, havePermission);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String type = "application/pdf";
        // Splitting on "|" turns the single type into a one-element array; the wildcard setType
        // plus EXTRA_MIME_TYPES lets the picker filter to PDFs, and handlePickedUri still checks
        // the suffix.
        String[] mimeTypes = type.split("\\|");
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        pickFileLauncher.launch(intent);
    }

    /**
     * 显示加载对话框（带取消选项）
     */
    @Override
    public void showLoadingDialog(String title) {
        // Wrapped in runOnUiThread so the dialog is created and shown on the UI thread whichever
        // thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once and reused; later calls only change its title.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(PDFToOtherActivity.this, title, new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The flag is set first so the onFailed that may follow the cancel
                            // stays quiet, then the request reference is dropped.
                            cancelled = true;
                            if (conversionRequest != null) {
                                conversionRequest.cancel();
                                conversionRequest = null;
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    loadingDialog.setTitle(title);
                }
                loadingDialog.show();
            }
        });
    }

    // ----- 文件处理相关 -----

    /**
     * 开始转换（本地文件会先上传，再进行转换）
     */
    private void startConversion(int conversionType) {
        // Checks run in order: file chosen, logged in, member; any failure stops before a request
        // is sent.
        if (sourceMode == -1) {
            showToast("请选择文件");
            return;
        }
        // 登录判断
        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(PDFToOtherActivity.this);
            return;
        }
        // 会员判断
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(this, "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Index 1 is the second button ("开通会员"); it opens the membership page and
                    // closes this screen.
                    if (position == 1) {
                        Utils.goVipCenter(PDFToOtherActivity.this, 0);
                        finish();
                    }
                }
            });
            return;
        }
        // Stored before the asynchronous call because toolsListener has no other way to know which
        // button started the request.
        lastConversionType = conversionType;
        if (sourceMode == 0) {
            // 本地文件，先上传
            uploadAndConvert(conversionType);
        } else if (sourceMode == 1) {
            // 微信小程序上传，直接转换
            convertFile(selectedFile.getUrl(), conversionType);
        }
    }

    /**
     * 上传本地文件，成功后用返回的地址进行转换
     */
    private void uploadAndConvert(int conversionType) {
        // The upload callback passes the remote URL to convertFile; on error the message is shown
        // and any dialog dismissed.
        UploadManager.getInstance(this).upload(
                "PDFToOther",
                this,
                selectedFile.getUrl(),
                FileUtil.getExtensionName(selectedFile.getUrl()),
                new FileUploadManager.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        Logger.d(url);
                        convertFile(url, conversionType);
                    }

                    @Override
                    public void onError(String msg) {
                        Logger.d(msg);
                        showToast(msg);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 执行文件转换（调用转换接口）
     */
    private void convertFile(String url, int conversionType) {
        // The parameter, not the field read in initTargetType, chooses the endpoint, while the
        // output format always comes from targetExtension; for example the first button with a
        // Word target sends {url, type "docx", ocr "1"} to convertWithOcr.
        showLoadingDialog("转换中...");
        Map<String, Object> paramsAll = new HashMap<>();
        if (conversionType == TYPE_DEFAULT) {
            paramsAll.put("url", url);
            if (targetTypeName.equals("JPG")) {
                paramsAll.put("fileType", targetExtension);
                conversionRequest = ConversionApi.getInstance().convertByFileType(paramsAll, toolsListener);
            } else {
                paramsAll.put("type", targetExtension);
                paramsAll.put("ocr", "1");
                conversionRequest = ConversionApi.getInstance().convertWithOcr(paramsAll, toolsListener);
            }
        } else if (conversionType == TYPE_PDF_TO_WORD) {
            paramsAll.put("url", url);
            if (targetTypeName.equals("JPG")) {
                paramsAll.put("filename", FileUtil.getFileNameAndEx(url));
                conversionRequest = ConversionApi.getInstance().convertByFileName(paramsAll, toolsListener);
            } else {
                paramsAll.put("officetype", targetExtension);
                conversionRequest = ConversionApi.getInstance().convertByOfficeType(paramsAll, toolsListener);
            }
        }
    }

    /**
     * 转换接口回调监听
     */
    private OnToolsListener toolsListener = new OnToolsListener() {
        @Override
        public void onSuccess(String result) {
            // Response code "0" is success, "200302" means not enough points, and anything else
            // shows the server message.
            ConversionResultBean resultBean = GsonUtils.jsonToBean(result, ConversionResultBean.class);
            if (resultBean.getCode().equals("0")) {
                String fileUrl = "";
                // 尝试从不同字段获取下载链接
                if (resultBean.getData().getFileurl() != null) {
                    fileUrl = resultBean.getData().getFileurl();
                } else if (resultBean.getData().getImageurls() != null) {
                    fileUrl = resultBean.getData().getImageurls().get(0);
                } else if (resultBean.getData().getDownloadurl() != null) {
                    fileUrl = resultBean.getData().getDownloadurl();
                } else if (resultBean.getData().getDownloadurls() != null) {
                    fileUrl = resultBean.getData().getDownloadurls().get(0);
                }
                Intent intent = new Intent(PDFToOtherActivity.this, FormatConversionResultActivity.class);
                intent.putExtra("key", fileUrl);
                intent.putExtra("key2", targetTypeName);
                // key3 is the source name without extension, taken from the local path or the
                // uploaded address.
                intent.putExtra("key3", FileUtil.getFileNameNoEx(selectedFile.getUrl()));
                startActivity(intent);
            } else if (resultBean.getCode().equals("200302")) {
                AiuiDialogs.showTipDialog(PDFToOtherActivity.this, "提示", "剩余积分不足，可选择购买加油包生成完整作品", "取消", "购买加油包", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            Utils.goVipCenter(PDFToOtherActivity.this, 1);
                        }
                    }
                });
            } else {
                showToast(resultBean.getMsg());
            }
            // Reset on every outcome so a later request starts uncancelled.
            cancelled = false;
            dismissLoadingDialog();
            // Only requests started by the second button post the points refresh on the "refresh"
            // tag.
            if (lastConversionType == TYPE_PDF_TO_WORD) {
                RxBus.get().post("refresh", new EventPayload("UPDATE_POINTS"));
            }
        }
        @Override
        public void onFailed() {
            // A failure right after a user cancel is expected, so the toast is skipped.
            if (!cancelled) showToast("请求失败，请稍后重试");
            cancelled = false;
            dismissLoadingDialog();
        }
        @Override
        public void onClose() {
            // Closing the stream only hides the dialog; results arrive through onSuccess.
            dismissLoadingDialog();
        }
    };


    /**
     * 打开微信小程序以上传文件
     */
    public void launchMiniProgram() {
        // Without WeChat installed a toast is shown and nothing is stored or sent.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages_my/appUpload/appUploadtwo";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // The caller tag is saved before sendReq so the returned result, handled in onRefresh, can
        // be matched to this screen.
        SPUtils.put("CALLER_TYPE", callerType);
        wxApi.sendReq(req);
    }

    /**
     * Receives "refresh" events on the main thread; results are ignored when empty or when their
     * caller type is not "PDFToOther".
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent event) {
        String result = event.getResultData();
        if (result != null && !result.isEmpty() && callerType.equals(event.getCallerType())) {
            // Upload state is reset before parsing, whether or not the parsed file passes the
            // checks below.
            FileUploadManager.reset();
            parseUploadResult(result);
        }
    }

    /**
     * 解析从微信小程序返回的上传结果
     */
    private void parseUploadResult(String results) {
        try {
            JSONObject jsonObject = new JSONObject(results);
            // A missing upUrl, name or size key throws JSONException, which is handled by the
            // toast at the end.
            String filePath = jsonObject.getString("upUrl");
            String fileName = jsonObject.getString("name");
            if (!filePath.endsWith(".pdf")) {
                showToast("请上传.pdf后缀文件！");
                return;
            }
            long fileSize = jsonObject.getLong("size");
            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a size of 12,000,000 is rejected
            // here though the local path would accept it.
            if (fileSize > 10 * 1024 * 1024) {
                showToast("文件大小不能超过10MB");
                return;
            }
            selectedFile = new Mp3Info();
            selectedFile.setUrl(filePath);
            selectedFile.setFileName(fileName);
            selectedFile.setFileSize(FileSizeFormatter.format(fileSize));
            // Mini-program mode lets startConversion skip the upload and convert upUrl directly.
            sourceMode = 1; // 微信小程序模式

            runOnUiThread(() -> {
                getBinding().hintView.setVisibility(View.GONE);
                getBinding().fileNameView.setText(selectedFile.getFileName());
                getBinding().fileIconView.setImageResource(R.mipmap.ic_upload_pdf);
            });

            // The caller tag is cleared only after a file is accepted; rejected files leave it in
            // place.
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }
}
