package com.dalvilia.inppt.aiui.activity.tools;

import databinding.PptToOtherBinding;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.FileUploadManager;
import com.dalvilia.inppt.manager.mine.UploadHelper;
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
import logging.Logger;
import okhttp3.sse.EventSource;
import util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PPTToOtherActivity extends BaseVBActivity<PptToOtherBinding> {
    public static final int TYPE_PDF = 0;
    public static final int TYPE_JPG = 1;
    private String fileType;
    private int targetType;
    private int lastConversionType = 0;
    private boolean cancelled = false;
    private EventSource conversionTask;

    // 文件来源类型：LOCAL = 本地文件, UPLOAD = 在线上传文件
    private static final int SOURCE_LOCAL = 0;
    private static final int SOURCE_UPLOAD = 1;

    private String callerType = "PPTToOther";
    private IWXAPI wxApi;

    private ActivityResultLauncher<Intent> filePickerLauncher;

    private Mp3Info selectedFile;
    private int sourceType = -1; // 默认无文件

    @Override
    protected void initView() {

        initImmersionBar(getBinding().titleBar.titleLayout, true, true);
        setTitleText("PPT工具");
        initData();
        bindClicks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel any pending conversion and flag it, so a late onFailed shows no toast on a
        // destroyed screen.
        if (conversionTask != null) {
            cancelled = true;
            conversionTask.cancel();
            conversionTask = null;
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent!=null) {
            // A missing "key" extra defaults to TYPE_PDF.
            targetType = intent.getIntExtra("key",TYPE_PDF);
        }
        if(targetType == TYPE_PDF) {
            fileType = "PDF";
        }else if (targetType == TYPE_JPG) {
            fileType = "JPG";
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            handlePickedFile(uri);
                        }
                    }
                }
        );

    }

    private void handlePickedFile(Uri uri) {
        // 获取文件真实路径
        String filePath = FileUtil.getPathFromUriOnKitKat(this, uri);
        // A path that cannot be resolved is dropped without a message, and the current selection
        // is kept.
        if (filePath == null) return;

        // 格式限制：ppt, pptx
        if (!filePath.endsWith(".ppt") && !filePath.endsWith(".pptx")) {
            showToast("请上传.ppt或.pptx后缀文件！");
            return;
        }

        // 大小限制 20MB
        long fileSize = FileUtil.getFileSize(filePath);
        // 20 * 1024 * 1024 = 20,971,520 bytes. The check is strictly greater-than, so a file of
        // exactly that size is accepted.
        long maxSize = 20 * 1024 * 1024;
        if (fileSize > maxSize) {
            showToast("文件大小不能超过20MB");
            return;
        }

        // 构造文件信息
        selectedFile = new Mp3Info();
        selectedFile.setUrl(filePath);
        selectedFile.setFileName(FileUtil.getFileName(filePath));
        selectedFile.setFileSize(FileSizeFormatter.formatSize(fileSize));

        // ✅ 设置为本地文件
        sourceType = SOURCE_LOCAL;

        // ✅ 更新界面
        getBinding().uploadHint.setVisibility(View.GONE);
        getBinding().fileNameText.setText(selectedFile.getFileName());
        getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_ppt);
    }
    private void bindClicks() {

        getBinding().pickFileButton.setOnClickListener(v -> pickFile());

        getBinding().convertPdfButton.setOnClickListener(v -> startConversion(TYPE_PDF));

        getBinding().convertJpgButton.setOnClickListener(v -> startConversion(TYPE_JPG));
    }

    private void pickFile() {
        //android 11.0--权限
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> desList = new ArrayList<>();
            desList.add("存储权限用于获取SD卡中需要上传的文件");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, desList, permissionList);
        } else {
            //打开文件资源管理器，可以查看还可以的文件类型
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            String[] mimeTypes = ("application/vnd.ms-powerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation").split("\\|");
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            filePickerLauncher.launch(intent);
        }
    }
    /**
     * Checks run in order: a file is chosen, the user is logged in, the user is VIP. The type is
     * recorded only when all three pass.
     */
    private void startConversion(int type) {

        // 判断是否选择文件
        if (sourceType == -1) {
            showToast("请选择文件");
            return;
        }

        //判断是否已经登录。
        if (!UserManager.getInstance().isLogin()) {
            // 没有登录
            Utils.goLogin(this);
            return;
        }

        //判断是否是会员
        if (!ChargeManager.getInstance().isIsvip()) {
            AiuiDialogs.showTipDialog(this, "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the "开通会员" button. This screen closes after the VIP centre
                    // opens.
                    if (position == 1) {
                        Utils.goVipCenter(PPTToOtherActivity.this,TYPE_PDF);
                        finish();
                    }
                }
            });
            return;
        }

        // The type is stored because the shared success listener gets no type argument. It needs
        // the type to decide whether to post the points refresh.
        this.lastConversionType = type;

        // 判断文件来源
        if (sourceType == SOURCE_LOCAL) {
            // 是本地文件，先上传到服务器，再执行转换
            uploadAndConvert(type);
        } else if (sourceType == SOURCE_UPLOAD) {
            // 是上传的文件，已有URL，直接转换
            convertFile(selectedFile.getUrl(), type);
        }
    }

    private void uploadAndConvert(int type) {
         UploadManager.getInstance(this).uploadFile("PPTToOther", this, selectedFile.getUrl(), FileUtil.getExtensionName(selectedFile.getUrl()), new UploadHelper.OnUploadListener() {
            @Override
            public void onError(String err) {
                Logger.d(err);
                showToast(err);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String url) {
                Logger.d(url);
                convertFile(url, type);
            }
        });
    }

    private void convertFile(String url, int type) {
        showLoadingDialog("转换中...");
        HashMap<String, Object> map = new HashMap<>();
        if (type == TYPE_PDF) {
            map.put("url", url);
            map.put("fileType", "pptx");
            if (fileType.equals("JPG")) {
                conversionTask = ConversionApi.getInstance().pptToJpg(map, toolsListener);
            } else {
                conversionTask = ConversionApi.getInstance().pptToPdf(map, toolsListener);
            }
        } else if (type == TYPE_JPG) {
            map.put("url", url);
            // The filename is taken from the url and keeps its extension.
            map.put("filename", FileUtil.getFileNameAndEx(url));
            if (fileType.equals("JPG")) {
                conversionTask = ConversionApi.getInstance().pptToJpgByName(map, toolsListener);
            } else {
                conversionTask = ConversionApi.getInstance().pptToPdfByName(map, toolsListener);
            }
        }
    }


    private OnToolsListener toolsListener = new OnToolsListener() {

        @Override
        public void onSuccess(String result) {
            ConversionResultBean resultBean = GsonUtils.jsonToBean(result, ConversionResultBean.class);
            if (resultBean.getCode().equals("0")) {
                String url="";
                // The first non-null field wins, and from a list only the first entry is used. If
                // all four are null, an empty url is still passed to the result screen.
                if (resultBean.getData().getPdfurl() != null) {
                    url = resultBean.getData().getPdfurl();
                } else if (resultBean.getData().getImageurls() != null) {
                    url = resultBean.getData().getImageurls().get(0);
                } else if (resultBean.getData().getDownloadurl() != null) {
                    url = resultBean.getData().getDownloadurl();
                } else if (resultBean.getData().getDownloadurls() != null) {
                    url = resultBean.getData().getDownloadurls().get(0);
                }
                Intent intent = new Intent(PPTToOtherActivity.this, FormatConversionResultActivity.class);
                intent.putExtra("key", url);
                intent.putExtra("key2", fileType);
                // The name shown on the result screen is the selected file's url without its
                // extension.
                intent.putExtra("key3", FileUtil.getFileNameNoEx(selectedFile.getUrl()));
                startActivity(intent);
            } else if (resultBean.getCode().equals("200302")) {
                AiuiDialogs.showTipDialog(PPTToOtherActivity.this, "提示", "剩余积分不足，可选择购买加油包生成完整作品", "取消", "购买加油包", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            Utils.goVipCenter(PPTToOtherActivity.this, 1);
                        }
                    }
                });
            } else {
                showToast(resultBean.getMsg());
            }
            // Clear a leftover cancel flag so a later failure still shows its toast.
            cancelled = false;
            dismissLoadingDialog();
            // Only the JPG button path posts the points refresh, whatever fileType the screen was
            // opened with.
            if (lastConversionType == TYPE_JPG) {
                //更新用户积分
                RxBus.get().post("refresh", new EventPayload("UPDATE_POINTS"));
            }
        }

        @Override
        public void onFailed() {
            // The cancelled flag is set when the user cancels or the screen is destroyed, so a
            // failure arriving afterwards shows no toast. It is cleared here so the next request
            // reports its failures again.
            if (!cancelled) {
                showToast("请求失败，请稍后重试");
            }
            cancelled = false;
            dismissLoadingDialog();
        }

        @Override
        public void onClose() {
            dismissLoadingDialog();
        }
    };

    @Override
    public void showLoadingDialog(String title) {
        // Dialog work is posted to the main thread, so this method can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once and then reused. Later calls only change its title, so
                // the confirm listener attached here stays in effect for every conversion.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(PPTToOtherActivity.this, title, new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Set the flag before cancelling, so an onFailed that arrives after
                            // the cancel stays silent.
                            cancelled = true;
                            if (conversionTask != null) {
                                conversionTask.cancel();  // 取消网络回调
                                conversionTask = null;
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
    /**
     * 拉起微信小程序
     */
    public void launchMiniProgram() {
        //检查是否安装微信
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req miniProgramReq = new WXLaunchMiniProgram.Req();
        miniProgramReq.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
        miniProgramReq.path = "pages_my/appUpload/appUploadtwo";
        miniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;

        //回调确定身份
        SPUtils.put("CALLER_TYPE", callerType);
        // 发送拉起小程序请求
        wxApi.sendReq(miniProgramReq);
    }
    @Subscribe(tags = {@Tag("refresh")}
            , thread = EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent resultEvent) {
        String str = resultEvent.getResultData();
        if (!TextUtils.isEmpty(str)) {
            // Results carrying another screen's caller type are ignored, even though they share
            // the "refresh" tag.
            if (callerType.equals(resultEvent.getCallerType())) {
                // The upload is finished before the result is parsed, so this happens even when
                // the file is later rejected.
                FileUploadManager.finishUpload();
                handleUploadResult(str);
            }
        }

    }

    private void handleUploadResult(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String url = jsonObject.getString("upUrl");
            String fileName = jsonObject.getString("name");

            // 检查文件格式
            if (!url.endsWith(".ppt") && !url.endsWith(".pptx")) {
                showToast("请上传.ppt或.pptx后缀文件！");
                return;
            }

            long size = jsonObject.getLong("size");
            // 单位字节
            long maxSize = 10 * 1024 * 1024; // 10MB

            // 检查文件大小
            if (size > maxSize) {
                showToast("文件大小不能超过10MB");
                return;
            }

            // 设置选中文件数据
            selectedFile = new Mp3Info();
            selectedFile.setUrl(url);
            selectedFile.setFileName(fileName);
            selectedFile.setFileSize(FileSizeFormatter.formatSize(size));

            // ✅ 设置为在线上传文件
            sourceType = SOURCE_UPLOAD;

            // 更新界面（注意：这里需要在主线程）
            runOnUiThread(() -> {
                getBinding().uploadHint.setVisibility(View.GONE); // 隐藏上传提示
                getBinding().fileNameText.setText(selectedFile.getFileName());
                getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_ppt);

            });
            // Reached only when parsing, format and size checks pass. On rejection or a JSON
            // error, CALLER_TYPE stays stored.
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }
}
