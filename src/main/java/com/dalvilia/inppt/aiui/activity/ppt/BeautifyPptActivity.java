/*
 * Collects a PowerPoint file, an output language and a template, then opens SelectTemplateActivity
 * to beautify the file. A file arrives by one of two routes. The system picker's result goes
 * through handlePickedFile. A WeChat mini program's JSON reply arrives as an RxBus "refresh" event
 * and goes through parseServerResponse. Both routes check the extension and a 10 MB cap, fill
 * pptFileInfo, record fileSourceType and enable the submit button through updateSubmitButton. On
 * submit, login and membership are checked, a local file is uploaded first to get a URL, and
 * openSelectTemplate then builds the launch intent.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import binding.BeautifyPptBinding;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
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
import com.dalvilia.inppt.network.bean.Mp3Info;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.rxbus.ResultEvent;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import logging.Logger;
import org.json.JSONException;
import org.json.JSONObject;

import util.FileSizeFormatter;

/**
 * PPT美化页面
 */
public class BeautifyPptActivity extends BaseVBActivity<BeautifyPptBinding> {

    /**
     * Written under "CALLER_TYPE" before the mini program is launched, and compared with the
     * event's caller type in onRefresh, so only replies tagged for this screen are parsed.
     */
    private String sourceTag = "BeautifyPpt";
    private ModelSelectDialog modelDialog;
    /**
     * Sent as the "Language" extra; it starts as "zh_hans", the key of the Chinese entry in
     * getLanguageList.
     */
    private String selectedLanguage = "zh_hans";
    private ThemeChoiceDialog languageDialog;
    private IWXAPI wxApi;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Holds the chosen file. For a local pick, url is a filesystem path; for a mini program pick,
     * it is the URL returned in the reply.
     */
    private Mp3Info pptFileInfo;

    /**
     * A submit tap within 1000 ms of the last accepted tap is dropped.
     */
    private final static int CLICK_INTERVAL_MS = 1000;

    /**
     * Read by submitConversion: 0 uploads the file first, 1 goes straight to template selection.
     */
    private int fileSourceType = -1;            // -1 未选，0 本地，1 小程序
    private boolean isFileReady = false;        // 是否已经选择了可用文件

    private long lastClickTime = 0;             // 上一次点击时间

    /**
     * 获取语言列表
     *
     * @return 包含语言信息的列表
     */
    private List<ThemeSetInfo> getLanguageList() {
        List<ThemeSetInfo> list = new ArrayList<>();
        list.add(new ThemeSetInfo("中文", "zh_hans", true));
        list.add(new ThemeSetInfo("英文", "en"));

        return list;
    }

    /**
     * 初始化语言选择对话框
     */
    private void setupLanguageDialog() {
        languageDialog = new ThemeChoiceDialog(this, "语言");
        languageDialog.setThemes(getLanguageList());
        languageDialog.setOnThemeSelectedListener(themeInfo -> {
            // The key ("zh_hans" or "en") is what gets sent onward; the label only updates the
            // visible text.
            selectedLanguage = themeInfo.getKey();
            getBinding().languageText.setText(themeInfo.getText());
        });

    }


    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // 选择语言
        getBinding().languageButton.setOnClickListener(v -> showLanguageDialog());

        // 选择模板
        getBinding().modelButton.setOnClickListener(v -> showPptModelDialog());

        // 选择文件
        getBinding().sourceButton.setOnClickListener(v -> showSourceChooser());

        // 点击下一步
        getBinding().submitButton.setOnClickListener(v -> {

            // 防连续点击
            long currentTime = System.currentTimeMillis();
            // Example: taps at 5000 ms and 5600 ms drop the second (600 < 1000). lastClickTime is
            // updated only for accepted taps, so a tap at 6100 passes (1100).
            if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
                return;
            }
            lastClickTime = currentTime;


            // 检查文件是否准备好
            if (!isFileReady) {
                // isFileReady is changed only by updateSubmitButton, which a validated pick sets
                // to true.
                showToast("请先选择文档");
                return;
            } else {
                submitConversion();
            }
        });
    }

    /**
     * 统一处理最终选中的文件 Uri
     */
    private void handlePickedFile(Uri uri) {
        // 转成真实路径
        String filePath = FileUtil.getPathFromUriOnKitKat(this, uri);
        // A URI that cannot be resolved to a path is ignored without a toast, and any earlier
        // selection stays in place.
        if (filePath == null) return;

        // 格式校验
        if (!filePath.endsWith(".ppt") && !filePath.endsWith(".pptx")) {
            // endsWith is case-sensitive, so a path ending in ".PPTX" also lands here.
            showToast("请上传.ppt或.pptx后缀文件！");
            return;
        }

        // 大小校验 10 MB
        long size = FileUtil.getFileSize(filePath);
        // 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly that size passes, and one byte
        // more is rejected.
        if (size > 10 * 1024 * 1024) {
            showToast("文件大小不能超过10MB");
            return;
        }

        // 收集信息
        pptFileInfo = new Mp3Info();
        // The local path is stored as the URL; uploadAndConvert later uploads from it.
        pptFileInfo.setUrl(filePath);
        pptFileInfo.setFileName(FileUtil.getFileName(filePath));
        pptFileInfo.setFileSize(FileSizeFormatter.format(size));
        // 记录来源
        fileSourceType = 0;

        // 更新UI
        getBinding().fileNameText.setText(pptFileInfo.getFileName());
        getBinding().fileIcon.setImageResource(R.mipmap.icon_ppt_file_pic);
        getBinding().fileSizeText.setText(
                "文件大小：" + pptFileInfo.getFileSize()
        );
        // fileSourceType was set to 0 just above, so the next submit uploads before opening
        // templates.
        updateSubmitButton(true);
    }

    /**
     * 提交文件转换
     */
    private void submitConversion() {

        // Guards a submit when neither pick route has recorded a source.
        if (fileSourceType == -1) {
            showToast("请选择文件");
            return;
        }

        // Login is checked before membership, so a logged-out user goes to login without ever
        // seeing the member dialog.
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }

        // 判断是否为会员
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(this,
                    "提示",
                    "会员功能，请开通会员再使用",
                    "取消",
                    "开通会员",
                    new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int item) {
                            // Only item 1 acts. It opens the member center and finishes this
                            // screen, so the chosen file is discarded.
                            if (item == 1) {
                                // 点击开通会员 跳转会员中心
                                Utils.goVipCenter(BeautifyPptActivity.this, 0);
                                finish();
                            }
                        }
                    });

            return;
        }

        // 上传本地文件
        if (fileSourceType == 0) {
            // Source 0 reaches template selection only through the upload's success callback;
            // source 1 already has a URL and opens it directly.
            uploadAndConvert();
        } else if (fileSourceType == 1) {
            // 小程序已返回文件地址
            openSelectTemplate(pptFileInfo.getUrl());
        }
    }

    /**
     * 初始化微信SDK + 系统文件选择器
     */
    private void initWeChatAndFilePicker() {
        // wxApi is created and registered with the same id here; launchWeChatMiniProgram relies on
        // it.
        wxApi = WXAPIFactory.createWXAPI(this,
                "YOUR_WECHAT_APP_ID",   // 微信 AppID
                true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // 注册系统文件回调
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // -1 is Activity.RESULT_OK, so a cancelled pick is ignored.
                        if (result.getResultCode() == -1) {
                            Uri uri = result.getData().getData();
                            handlePickedFile(uri);
                        }
                    }
                });
    }

    /**
     * 显示模板选择对话框
     */
    private void showPptModelDialog() {
        // initPptModelDialog creates the dialog during initView, so a tap normally takes the else
        // branch. show is skipped while the dialog is already visible.
        if (modelDialog == null) {
            modelDialog = new ModelSelectDialog(this, true);
        } else {
            if (!modelDialog.isShowing()) {
                modelDialog.show();
            }
        }
    }

    private void initPptModelDialog() {
        // The listener only updates the icon and name. The chosen template code is read later from
        // getSelectedCode in openSelectTemplate.
        modelDialog = new ModelSelectDialog(this, true);
        modelDialog.setOnModelSelectedListener(new ModelSelectDialog.OnModelSelectedListener() {
            @Override
            public void onModelSelected(PPTModelInfo info) {
                ImageLoader.with(BeautifyPptActivity.this)
                        .shape("circle").load(info.icon).into(getBinding().modelIcon);
                getBinding().modelNameText.setText(info.name);
            }
        });
    }

    /**
     * 显示语言选择对话框
     */
    private void showLanguageDialog() {
        // setupLanguageDialog runs in initView, so normally the existing dialog with its selection
        // listener is shown.
        if (languageDialog == null) {
            languageDialog = new ThemeChoiceDialog(this, "语言");
            languageDialog.setThemes(getLanguageList());
        } else {
            if (!languageDialog.isShowing()) {
                languageDialog.show();
            }
        }
    }

    /**
     * 上传PPT文件并开始转换
     */
    private void uploadAndConvert() {

        // Each upload gets a fresh random identifier as its caller type.
        UUID callerType = UUID.randomUUID();

        UploadManager.getInstance(BeautifyPptActivity.this)
                .upload(BeautifyPptActivity.this,
                        pptFileInfo.getUrl(),
                        callerType.toString(),
                        new BizCallBackListener() {
                            @Override
                            public void onFailed(String result) {
                                Logger.log(result);
                                BeautifyPptActivity.this.showToast(result);
                                // On failure the loading dialog is dismissed here; the success
                                // path leaves it to what follows.
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(String result) {
                                Logger.log(result);
                                // The success result string is used as the uploaded file's URL.
                                openSelectTemplate(result);
                            }
                        });
    }

    /**
     * 显示上传文件对话框
     */
    private void showSourceChooser() {

        UploadDialog uploadDialog = new UploadDialog(this);
        uploadDialog.setOnItemsClickListener((item) -> {

            // Item 1 opens the local picker and item 2 the mini program; any other item does
            // nothing.
            if (item == 1) {

                // 判断文件存储权限
                if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {

                    // 跳转授权页
                    ArrayList<String> messageList = new ArrayList<>();
                    // Without MANAGE_EXTERNAL_STORAGE the user goes to a permission page, with one
                    // explanation per requested permission, and no picker opens on this tap.
                    messageList.add("存储权限用于获取SD卡中需要上传的文件");
                    ArrayList<String> permissionsList = new ArrayList<>();
                    permissionsList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(this, messageList, permissionsList);
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

                String mineType = "application/vnd.ms-powerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation";
                //设置文件类型
                String[] type = mineType.split("\\|");
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, type);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                // The result comes back to the callback registered in initWeChatAndFilePicker.
                filePickerLauncher.launch(intent);

            } else if (item == 2) {
                // 从小程序选择
                launchWeChatMiniProgram();
            }
        });

        uploadDialog.show();
    }

    /**
     * 解析小程序返回的 JSON
     */
    private void parseServerResponse(String data) {

        try {

            // The reply must carry "upUrl", "name" and "size"; a missing or mistyped key throws
            // JSONException and falls to the catch below.
            JSONObject jsonObject = new JSONObject(data);
            String url = jsonObject.getString("upUrl");
            String fileName = jsonObject.getString("name");

            // The extension is checked on the URL, not on the returned name.
            if (!url.endsWith(".ppt") && !url.endsWith(".pptx")) {
                showToast("请上传.ppt或.pptx后缀文件！");
                return;
            }

            // The size is compared against the same 10,485,760 limit used for local files.
            long fileSize = jsonObject.getLong("size");
            if (fileSize > 10 * 1024 * 1024) {
                showToast("文件大小不能超过10MB");
                return;
            }

            // 收集信息
            pptFileInfo = new Mp3Info();
            pptFileInfo.setUrl(url);
            pptFileInfo.setFileName(fileName);
            pptFileInfo.setFileSize(FileSizeFormatter.format(fileSize));

            // 记录来源
            fileSourceType = 1;

            // 更新UI
            runOnUiThread(() -> {
                // The view updates go through runOnUiThread so they run on the main thread,
                // whatever thread called this method.
                getBinding().fileNameText.setText(pptFileInfo.getFileName());
                getBinding().fileIcon.setImageResource(R.mipmap.icon_ppt_file_pic);
                getBinding().fileSizeText.setText(
                        "文件大小：" + pptFileInfo.getFileSize()
                );

                updateSubmitButton(true);
            });

            // 移除来源
            SPUtils.remove("CALLER_TYPE");

        } catch (JSONException e) {
            // CALLER_TYPE is removed only after a reply is accepted. A rejected extension or size,
            // or a parse error, leaves it set.
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    @Override
    protected void initView() {
        // The submit button starts disabled. The launcher and dialogs are created before the click
        // listeners are bound, so the first tap finds them ready.
        initImmersionBar(getBinding().titleBar.getRoot(), true, true);
        // 设置标题
        setTitleText("PPT美化");

        // 初始化提交按钮
        updateSubmitButton(false);

        // 初始化微信SDK和本地文件选择
        initWeChatAndFilePicker();

        // 模板选择对话框
        initPptModelDialog();

        // 语言选择对话框
        setupLanguageDialog();

        // 绑定点击事件
        bindClickListeners();
    }

    public void openSelectTemplate(String url) {
        // CONTENT wraps the name from getFileNameAndEx and the full URL in the tag markup below.
        // Template selection uses the dialog's selected code along with the language key.
        String str1 = FileUtil.getFileNameAndEx(url);
        Intent intent = new Intent(this, SelectTemplateActivity.class);
        intent.putExtra("Language", selectedLanguage);
        intent.putExtra("CONTENT", "< file>" + str1 + "< /file><url>" + url + "</url>");
        intent.putExtra("ModelCode", modelDialog.getSelectedCode());
        startActivity(intent);

        // 非会员使用事件统计
        if (!ChargeManager.getInstance().isVip()) {
            // The usage event is logged only when the user is not a member at launch time.
            UmengUtil.useEventNonmember("", "PPT美化");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent data) {
        String kind = data.getResultData();
        // The result data is the raw JSON reply. It is parsed only when it is non-empty and tagged
        // with this screen's sourceTag, and the upload manager is cleared first.
        if (kind != null && !kind.isEmpty() && sourceTag.equals(data.getCallerType())) {
            FileUploadManager.clear();
            parseServerResponse(kind);
        }
    }

    /**
     * 拉起微信小程序
     */
    public void launchWeChatMiniProgram() {

        // Without WeChat installed, a toast is shown and CALLER_TYPE is not written.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // CALLER_TYPE is stored before sendReq so that the reply event can be matched in
        // onRefresh.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //小程序原始id
        req.userName = "YOUR_MINI_PROGRAM_ID";
        //跳转路径
        req.path = "pages_my/appUpload/appUploadtwo";
        //要打开小程序版本。 正式版本：0，测试版本：1，体验版本：2
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        //记录来源
        SPUtils.put("CALLER_TYPE", sourceTag);
        //拉取小程序
        wxApi.sendReq(req);
    }

    /**
     * 统一更新“下一步”按钮的可用状态和样式
     */
    public void updateSubmitButton(boolean show) {

        // The ready flag and the button style always change together. true gives a green gradient
        // with dark text; false gives grey with white text.
        if (show) {
            isFileReady = true;
            getBinding().submitButton.setBackgroundResource(R.drawable.gradient_37d198_95f099_r45);
            getBinding().submitButton.setTextColor(ContextCompat.getColor(this, R.color.c_222222));
        } else {
            isFileReady = false;
            getBinding().submitButton.setBackgroundResource(R.drawable.rect_d8d8d8_r45);
            getBinding().submitButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

}
