/*
 * Lets the user pick a PowerPoint file and submit it, with a chosen language and template, for
 * speech-script generation. The file comes either from the system file picker or from a WeChat
 * mini program, whose result arrives as an RxBus "refresh" event. The validated file is kept in
 * selectedFileInfo, and fileSource records where it came from (-1 none, 0 local, 1 mini program).
 * hasFile, changed only by updateSubmitButton, gates the submit button. startGeneration uploads
 * local files through UploadManager and passes the returned URL to requestPptGeneration, while
 * mini-program files go straight to generation. isGenerating blocks overlapping submissions and is
 * cleared in the request callbacks.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.SpeechPptBinding;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.ppt.ModelSelectDialog;
import com.dalvilia.inppt.aiui.dialog.ppt.ThemeChoiceDialog;
import com.dalvilia.inppt.aiui.dialog.ppt.UploadDialog;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.FileUploadManager;
import com.dalvilia.inppt.manager.mine.UploadManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.BaseNetListBean;
import com.dalvilia.inppt.network.bean.Mp3Info;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.rxbus.ResultEvent;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.activity.result.contract.ActivityResultContracts;
import logging.Logger;
import util.FileSizeFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PPT演讲稿页面
 */
public class SpeechPptActivity extends BaseVBActivity<SpeechPptBinding> {

    /** 点击最小间隔时间（用于防抖） */
    private static final int CLICK_INTERVAL_MS = 1000;

    /** 调用方标识，用于识别小程序回传的数据 */
    private String logTag = "SpeechPpt";

    /** 语言选择弹窗 */
    private ThemeChoiceDialog themeDialog;

    /** 模版更换弹窗 */
    private ModelSelectDialog templateDialog;

    /** 选择文件的启动器，用于上传文件时调用 */
    private ActivityResultLauncher<Intent> filePickerLauncher;

    /**
     * 选择文件来源：
     * -1: 默认状态(无文件)
     * 0: 从本地上传
     * 1: 小程序上传
     */
    private int fileSource = -1;

    // 存储选择的文件信息
    private Mp3Info selectedFileInfo;

    // 是否已选择文件标志
    private boolean hasFile = false;

    // 语言选项
    private String languageKey = "zh_hans";

    // 用于控制按钮点击间隔的变量
    private long lastClickTime = 0;

    // 微信API接口
    private IWXAPI wxApi;

    // 添加一个标志来控制是否正在生成PPT
    private boolean isGenerating = false;

    @Override
    protected void initView() {
        // updateSubmitButton(false) runs before any listener is bound, so hasFile starts false and
        // the button starts grey.
        initImmersionBarDarkTitle(getBinding().titleBar.titleRoot);
        setTitleText("PPT演讲稿");
        updateSubmitButton(false);
        initWeChatAndLauncher();
        setupTemplateDialog();
        setupLanguageDialog();
        bindClickListeners();
    }

    /**
     * 绑定点击事件监听器
     */
    private void bindClickListeners() {
        // 提交按钮点击：防抖处理
        getBinding().submitButton.setOnClickListener(v -> {
            // Debounce: taps at 5000 ms and 5600 ms differ by 600 < 1000, so the second is
            // ignored. lastClickTime only moves on accepted taps, so rapid tapping does not keep
            // extending the window.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
                return;
            }
            lastClickTime = currentTime;

            // hasFile only becomes true after a file passes validation in handleFileUri or
            // parseMiniProgramResult.
            if (!hasFile) {
                showToast("请先选择文档");
                return;
            }
            startGeneration();
        });

        // 上传文件点击：显示上传弹窗
        getBinding().uploadLayout.setOnClickListener(v -> showUploadOptions());

        // 语言选择点击：弹出语言选择对话框
        getBinding().languageLayout.setOnClickListener(v -> showLanguageDialog());

        // 模板选择点击：显示模版选择对话框
        getBinding().templateLayout.setOnClickListener(v -> showTemplateDialog());
    }

    /**
     * 初始化微信API，并设置文件选择启动器：用于从文件管理器选择 .ppt/.pptx 文件
     */
    private void initWeChatAndLauncher() {
        // 初始化微信API并注册应用
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // The API is registered under the same app id it was created with before any mini-program
        // request is sent.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // AndroidX requires registerForActivityResult before the activity is started, which is why
        // the launcher is created during initialisation rather than on each click.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled pick returns a code other than RESULT_OK, leaving the
                        // current selection untouched.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            Uri fileUri = data.getData();
                            handleFileUri(fileUri);
                        }
                    }
                });
    }

    /**
     * 设置模版选择对话框：选择后更新封面和模板名称
     */
    private void setupTemplateDialog() {
        // The selection kept by this dialog is read later through getSelectedCode() as the
        // modelCode of the generation request.
        templateDialog = new ModelSelectDialog(this, true);

        templateDialog.setOnModelSelectedListener(new ModelSelectDialog.OnModelSelectedListener() {
            @Override
            public void onModelSelected(PPTModelInfo model) {
                // The chosen template's icon is loaded into the cover image with a circle shape,
                // and its name replaces the template label.
                ImageLoader.with(SpeechPptActivity.this).shape("circle").load(model.icon).into(getBinding().coverImage);
                getBinding().templateNameText.setText(model.name);// 更新封面和模板名称
            }
        });
    }

    /**
     * 显示模版选择对话框：若未显示则展示
     */
    private void showTemplateDialog() {
        if (templateDialog == null) {
            templateDialog = new ModelSelectDialog(this, true);
        } else if (!templateDialog.isShowing()) {
            templateDialog.show();
        }
    }

    /**
     * 设置语言选择对话框：单选（中文/英文），选择后更新语言Key和显示文本
     */
    private void setupLanguageDialog() {
        themeDialog = new ThemeChoiceDialog(this, "语言");
        themeDialog.setThemes(buildLanguageItems());
        themeDialog.setOnThemeSelectedListener(new ThemeChoiceDialog.OnThemeSelectedListener() {
            @Override
            public void onThemeSelected(ThemeSetInfo themeSetInfo) {
                // languageKey is sent as the "language" request field. Its initial value, zh_hans,
                // matches the item that buildLanguageItems preselects.
                languageKey = themeSetInfo.getKey();
                getBinding().languageText.setText(themeSetInfo.getText());
            }
        });
    }

    /**
     * 显示语言选择对话框：若未显示则展示
     */
    private void showLanguageDialog() {
        if (themeDialog == null) {
            themeDialog = new ThemeChoiceDialog(this, "语言");
            themeDialog.setThemes(buildLanguageItems());
        } else if (!themeDialog.isShowing()) {
            themeDialog.show();
        }
    }

    /**
     * 构建语言选项列表（默认选中“中文”）
     */
    private List<ThemeSetInfo> buildLanguageItems() {
        List<ThemeSetInfo> options = new ArrayList<>();
        options.add(new ThemeSetInfo("中文", "zh_hans", true));
        options.add(new ThemeSetInfo("英文", "en"));
        return options;
    }

    /**
     * 显示上传选项弹窗：本地/小程序
     */
    private void showUploadOptions() {
        UploadDialog dialog = new UploadDialog(this);
        // Index 1 opens the local file picker and index 2 launches the mini program; any other
        // index does nothing.
        dialog.setOnItemsClickListener(index -> {
            if (index == 1) {
                // Without storage permission the user is sent to the permission guide and the
                // picker is not opened, so they must tap upload again after granting it.
                if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    ArrayList<String> permissionTip = new ArrayList<>();
                    permissionTip.add("存储权限用于获取SD卡中需要上传的文件");
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                    Utils.goPermission(this, permissionTip, permissions);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                String[] mimeTypes = "application/vnd.ms-powerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation"
                        .split("\\|");
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                filePickerLauncher.launch(intent);
            } else if (index == 2) {
                launchMiniProgram();
            }
        });
        dialog.show();
    }

    /**
     * 请求PPT生成接口：提交fileName/fileType/url，积分不足时弹窗提示
     */
    private void requestPptGeneration(String url, String fileName) {
        // For a local file, url is the address returned by the upload, so fileType is taken from
        // that URL's extension rather than the original path.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("fileName", fileName);
        hashMap.put("fileType", FileUtil.getExtensionName(url));
        hashMap.put("url", url);
        hashMap.put("language", languageKey);
        hashMap.put("modelCode", templateDialog.getSelectedCode());
        PptManager.getInstance().generatePpt(hashMap, new OnPPTListener() {
            @Override
            public void onFailed() {
                showToast("请求失败");
                // Resetting isGenerating here lets the user retry after a failed request.
                isGenerating = false; // 重置生成状态
                dismissLoadingDialog(); // 隐藏加载框
            }

            @Override
            public void onSuccess(String info) {
                // The flag is reset before the isFinishing check, so it is cleared even when the
                // result arrives after the page closes.
                isGenerating = false; // 重置生成状态

                if (isFinishing()) {
                    return;
                }

                Logger.log(info);
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    // A missing "code" or "message" throws JSONException, which the catch below
                    // only prints, so the user sees nothing in that case.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    // Codes 420 and 421 both mean points are insufficient. Non-VIP users are
                    // offered membership (vip centre page 0), VIP users a top-up pack (page 1),
                    // and position 1 is the confirm button.
                    if (code == 420 || code == 421) {
                        if (!ChargeManager.getInstance().isVip()) {
                            AiuiDialogs.showTipDialog(SpeechPptActivity.this, "提示", "积分已用完，可选择开通会员生成完整作品", "取消", "开通会员", new OnItemsClickListener() {
                                @Override
                                public void onItemsClick(int position) {
                                    if (position == 1) {
                                        Utils.goVipCenter(SpeechPptActivity.this, 0);
                                    }
                                }
                            });
                        } else {
                            AiuiDialogs.showTipDialog(SpeechPptActivity.this, "提示", "剩余积分不足，可选择购买加油包生成完整作品", "取消", "购买加油包", new OnItemsClickListener() {
                                @Override
                                public void onItemsClick(int position) {
                                    if (position == 1) {
                                        Utils.goVipCenter(SpeechPptActivity.this, 1);
                                    }
                                }
                            });
                        }
                    } else {
                        // The same response is parsed again into a typed bean. Only code 200 opens
                        // the result page; any other code shows the server's message.
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                        }.getType();
                        BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(info, type);

                        if (bean != null && bean.getCode() == 200) {
                            Intent intent = new Intent(SpeechPptActivity.this, SpeechPptResActivity.class);
                            startActivity(intent);
                        } else {
                            showToast(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 启动PPT生成流程：校验文件选择与登录，本地文件先上传，其他直接请求生成
     */
    private void startGeneration() {
        // fileSource stays -1 until a file passes validation, so this also catches a submit before
        // any file has been picked.
        if (fileSource == -1) {
            showToast("请选择文件");
            return;
        }

        // 登录校验
        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }

        // The flag is set before the asynchronous upload or request starts, so a second submit is
        // rejected until a callback clears it.
        if (isGenerating) {
            showToast("请勿重复点击");
            return;
        }

        isGenerating = true;

        if (fileSource == 0) {// 本地Activity选择
            uploadLocalFile();
        } else if (fileSource == 1) {// 小程序选择
            // Mini-program files already have a remote URL, so the upload step is skipped.
            requestPptGeneration(selectedFileInfo.getUrl(), selectedFileInfo.getFileName());
        }
    }

    /**
     * 上传本地文件：成功后请求生成，失败时提示
     */
    private void uploadLocalFile() {
        // For local files selectedFileInfo's url holds the device path set in handleFileUri, and
        // that path is what gets uploaded.
        UploadManager.getInstance(this).uploadFile(this, selectedFileInfo.getUrl(), selectedFileInfo.getFileName(), new BizCallBackListener() {
            @Override
            public void onFailed(String info) {
                Logger.log(info);
                showToast(info);
                isGenerating = false; // 重置生成状态
                dismissLoadingDialog(); // 隐藏加载框
            }

            @Override
            public void onSuccess(String info) {
                // If the page is closing the flag is reset and no generation request is made.
                if (isFinishing()) {
                    isGenerating = false; // 重置生成状态
                    return;
                }

                // The upload callback's info is the uploaded file's URL and becomes the request's
                // url.
                requestPptGeneration(info, selectedFileInfo.getFileName());

                // The non-member usage event is recorded once the upload succeeds, whatever the
                // later generation result.
                if (!ChargeManager.getInstance().isVip()) {
                    UmengUtil.useEventNonmember("", "演讲稿");
                }
            }
        });
    }

    /**
     * 更新提交按钮UI：是否置灰与样式。
     */
    public void updateSubmitButton(boolean available) {
        // hasFile and the button style are always changed together, so the click check at submit
        // matches what the user sees.
        if (available) {
            hasFile = true;
            getBinding().submitButton.setBackgroundResource(R.drawable.gradient_37d198_95f099_r45);
            getBinding().submitButton.setTextColor(ContextCompat.getColor(this, R.color.c_222222));
        } else {
            hasFile = false;
            getBinding().submitButton.setBackgroundResource(R.drawable.rect_d8d8d8_r45);
            getBinding().submitButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * 处理通过文件选择器返回的文件 Uri：校验格式与大小，更新界面
     */
    private void handleFileUri(Uri fileUri) {
        // If the Uri cannot be resolved to a path the pick is dropped silently, with no toast and
        // no state change.
        String filePath = FileUtil.getPathFromUriOnKitKat(this, fileUri);

        // 检查路径的有效性
        if (filePath == null) {
            return;
        }
        // 检查文件扩展名
        if (!filePath.endsWith(".ppt") && !filePath.endsWith(".pptx")) {
            showToast("请上传.ppt或.pptx后缀文件！");
            return;
        }

        long fileSize = FileUtil.getFileSize(filePath);
        // 检查文件大小是否超过限制 10MB
        if (fileSize > 10 * 1024 * 1024) {
            showToast("文件大小不能超过10MB");
            return;
        }
        // A new selection replaces any previous one, including one from the mini program, and
        // switches fileSource to local.
        selectedFileInfo = new Mp3Info();
        selectedFileInfo.setUrl(filePath);
        selectedFileInfo.setFileName(FileUtil.getFileName(filePath));
        selectedFileInfo.setFileSize(FileSizeFormatter.format(fileSize));
        fileSource = 0;

        // 更新界面显示
        getBinding().fileNameText.setText(selectedFileInfo.getFileName());
        getBinding().fileIconImage.setImageResource(R.mipmap.icon_ppt_file_pic);
        getBinding().fileSizeText.setText("文件大小：" + selectedFileInfo.getFileSize());
        updateSubmitButton(true);
    }

    /**
     * 解析小程序回传的 JSON 字符串：获取 upUrl/name/size，校验格式与大小，并更新UI
     */
    private void parseMiniProgramResult(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // A missing upUrl, name or size throws JSONException, which shows the parse-failure
            // toast.
            String upUrl = json.getString("upUrl");
            String name = json.getString("name");
            // Rejection happens before any field is assigned, so the previous selection and
            // fileSource remain.
            if (!upUrl.endsWith(".ppt") && !upUrl.endsWith(".pptx")) {
                showToast("请上传.ppt或.pptx后缀文件！");
                return;
            }
            long size = json.getLong("size");
            // 验证文件大小
            if (size > 10 * 1024 * 1024) {
                showToast("文件大小不能超过10MB");
                return;
            }
            selectedFileInfo = new Mp3Info();
            selectedFileInfo.setUrl(upUrl);
            selectedFileInfo.setFileName(name);
            selectedFileInfo.setFileSize(FileSizeFormatter.format(size));
            fileSource = 1;
            // The fields above are assigned first, so startGeneration sees the new file even if
            // the UI update is still queued.
            runOnUiThread(() -> {
                getBinding().fileNameText.setText(selectedFileInfo.getFileName());
                getBinding().fileIconImage.setImageResource(R.mipmap.icon_ppt_file_pic);
                getBinding().fileSizeText.setText("文件大小：" + selectedFileInfo.getFileSize());
                updateSubmitButton(true);
            });
            // The CALLER_TYPE marker set in launchMiniProgram is removed only after a result is
            // accepted; rejected results leave it in place.
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    /**
     * 启动微信小程序：拉起指定的小程序页面
     */
    public void launchMiniProgram() {
        // Without WeChat installed a toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 你的小程序原始ID
        req.path = "pages_my/appUpload/appUploadtwo"; // 小程序主页路径，可以带参数
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
        // 设置标识，用于返回时识别
        SPUtils.put("CALLER_TYPE", logTag);

        wxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isGenerating = false; // 确保在页面销毁时重置状态
    }

    /**
     * RxBus delivers "refresh" events on the main thread. Only non-empty results whose caller type
     * equals logTag are handled, and FileUploadManager is reset before the result is parsed.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(ResultEvent event) {
        String resultData = event.getResultData();
        if (resultData != null && !resultData.isEmpty()) {
            if (logTag.equals(event.getCallerType())) {
                FileUploadManager.reset();
                parseMiniProgramResult(resultData);
            }
        }
    }

}
