/*
 * Lets the user pick a document, either from local storage or through a WeChat mini program that
 * returns an uploaded file as an RxBus "refresh" event, and sends it on to PPT generation. A local
 * pick sets sourceType to 0 and an event result sets it to 1, and either way the generate button
 * is enabled. On a click, onGenerateClick checks the debounce, login and VIP status. A local file
 * is then uploaded and submitted via requestOutline before navigating, while a mini-program URL
 * navigates directly. The outline choice decides the next screen: SelectTemplateActivity for
 * original structure, or PPTOutlineStreamActivity for summary, and both paths then reset the
 * selection.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import binding.DocumentToPPTBinding2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.ppt.ModelSelectDialog;
import com.dalvilia.inppt.aiui.dialog.ppt.ThemeChoiceDialog;
import com.dalvilia.inppt.aiui.dialog.ppt.UploadDialog;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.FileUploadManager;
import com.dalvilia.inppt.manager.mine.UploadManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.Mp3Info;
import com.dalvilia.inppt.network.bean.ppt.IllegalBean;
import com.dalvilia.inppt.network.bean.ppt.StreamPPTOutlineInfo;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import util.FileSizeFormatter;
import logging.Logger;

/**
 * 文档生成PPT
 */
public class DocumentToPPTActivity extends BaseVBActivity<DocumentToPPTBinding2> {
    /**
     * Minimum gap between accepted generate clicks. lastClickTime holds the time of the last
     * accepted click.
     */
    private static final long CLICK_INTERVAL_MS = 1000L;
    private long lastClickTime = 0L;
    /**
     * true sends the document to template selection; false sends it to the streamed outline
     * screen. Only onOutlineSelected changes it.
     */
    private boolean isOriginalOutline = true; // 默认原文结构
    boolean isInputAll = true;
    /**
     * Saved to preferences before launching the mini program and compared with each RxBus event's
     * caller type, so results meant for other screens are ignored.
     */
    private String callerType = "DocumentToPPT";
    private IWXAPI wxApi;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    private Mp3Info selectedFile;
    /**
     * -1 means nothing is selected, 0 a local path that still has to be uploaded, and 1 a URL
     * delivered by the mini program.
     */
    private int sourceType = -1;
    private ModelSelectDialog modelDialog;
    private ThemeChoiceDialog outlineDialog;
    private ThemeChoiceDialog languageDialog;
    /**
     * Language key forwarded to the next screen, replaced by the key of whatever entry the
     * language dialog reports.
     */
    private String language = "zh_hans";
    /**
     * Mirrors the enabled look of the generate button; the button's click handler checks it before
     * onGenerateClick runs.
     */
    private boolean hasDocument = false;

    private void initLanguageDialog() {
        languageDialog = new ThemeChoiceDialog(this, "语言");
        languageDialog.setThemes(buildLanguageThemes());
        languageDialog.setOnThemeSelectedListener(this::onLanguageSelected);
    }

    private void onLanguageSelected(ThemeSetInfo info) {
        language = info.getKey();
        getBinding().tvLanguage.setText(info.getText());
    }

    /**
     * Reached only for sourceType 0. If the file already carries an OSS URL, it navigates at once;
     * otherwise it uploads the local path under a random task id and lets requestOutline continue
     * on success.
     */
    private void uploadAndGenerate() {
        if (StringUtils.isNotEmpty(selectedFile.getOssUrl())) {
            if (isOriginalOutline) {
                openTemplateSelect(selectedFile.getOssUrl());
            } else {
                openOutlineStream(selectedFile.getOssUrl());
            }
            return;
        }
        UUID taskId = UUID.randomUUID();
        UploadManager.getInstance(this).uploadFile(this,
            selectedFile.getUrl(), taskId.toString(), new BizCallBackListener() {
                @Override
                public void onFailed(String msg) {
                    // Upload failure logs the message, shows it to the user and closes any loading
                    // dialog; the selection is kept so the user can retry.
                    Logger.d(msg);
                    showToast(msg);
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(String url) {
                    Logger.d(url);
                    requestOutline(url);
                }
            });
    }

    /**
     * Parses the mini program's JSON reply with upUrl, name and size keys. A missing key throws
     * JSONException, which ends in the parse-failure toast.
     */
    private void handleUploadResult(String uploadResult) {
        try {
            JSONObject json = new JSONObject(uploadResult);
            String url = json.getString("upUrl");
            String name = json.getString("name");
            long size = json.getLong("size");
            // 10485760 bytes is 10 × 1024 × 1024, the 10MB limit in the toast. A 10485761-byte
            // file is rejected and leaves the previous selection untouched.
            if (size > 10485760) {
                showToast("文件大小不能超过10MB");
                return;
            }
            // The check runs on the returned URL, so its suffix must be one of the four document
            // extensions.
            if (!isSupportedDocument(url)) {
                showToast("请选择txt、doc、docx或pdf格式的文件！");
                return;
            }
            selectedFile = new Mp3Info();
            selectedFile.setUrl(url);
            selectedFile.setFileName(name);
            selectedFile.setFileSize(FileSizeFormatter.format(size));
            sourceType = 1;
            // The view updates are posted to the main thread through runOnUiThread.
            runOnUiThread(() -> {
                getBinding().layoutUpload.setVisibility(View.GONE);
                getBinding().layoutFile.setVisibility(View.VISIBLE);
                getBinding().tvFileName.setText(selectedFile.getFileName());
                getBinding().tvFileSize.setText("文件大小：" + selectedFile.getFileSize());
                setGenerateEnabled(true);
            });
            // Clears the caller marker that openWeChatMiniProgram stored, but only after a
            // successful parse and size and type check.
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    private void handlePickedUri(Uri uri) {
        // Resolves the picked content Uri to a file path. A null path returns silently with no
        // toast.
        String path = FileUtil.getPathFromUriOnKitKat(this, uri);
        if (path == null) {
            return;
        }
        long size = FileUtil.getFileSize(path);
        // Same 10MB limit as the mini-program path, here measured on the local file.
        if (size > 10485760) {
            showToast("文件大小不能超过10MB");
            return;
        }
        if (!isSupportedDocument(path)) {
            showToast("请选择txt、doc、docx或pdf格式的文件！");
            return;
        }
        selectedFile = new Mp3Info();
        selectedFile.setUrl(path);
        selectedFile.setFileName(FileUtil.getFileName(path));
        selectedFile.setFileSize(FileSizeFormatter.format(size));
        sourceType = 0;
        getBinding().layoutUpload.setVisibility(View.GONE);
        getBinding().layoutFile.setVisibility(View.VISIBLE);
        getBinding().tvFileName.setText(selectedFile.getFileName());
        getBinding().tvFileSize.setText("文件大小：" + selectedFile.getFileSize());
        setGenerateEnabled(true);
    }

    private void initModelDialog() {
        // Only updates the icon and name shown; the model choice itself is not stored by this
        // activity.
        modelDialog = new ModelSelectDialog(this, true);
        modelDialog.setOnModelSelectedListener(model -> {
            ImageLoader.with(this)
                .shape("circle").load(model.icon).into(getBinding().ivModelIcon);
            getBinding().tvModelName.setText(model.name);
        });
    }

    /**
     * Returns the page to its empty state. The binding null check guards against a call after the
     * view is gone.
     */
    private void resetSelection() {
        sourceType = -1;
        selectedFile = null;
        if (getBinding() != null) {
            getBinding().layoutUpload.setVisibility(View.VISIBLE);
            getBinding().layoutFile.setVisibility(View.GONE);
            setGenerateEnabled(false);
        }
    }

    /**
     * Gate order matters: debounce, then selection, then login, then VIP. For example, clicks at
     * 5000 ms and 5600 ms differ by 600, which is under 1000, so the second is dropped and
     * lastClickTime stays 5000.
     */
    private void onGenerateClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        if (sourceType == -1) {
            showToast("请选择文件");
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        // A non-VIP user who taps "open membership" (position 1) is sent to the VIP center, and
        // this screen finishes.
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showConfirm(this, "提示",
                "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int pos) {
                        if (pos == 1) {
                            Utils.goVipCenter(DocumentToPPTActivity.this, 0);
                            finish();
                        }
                    }
                });
            return;
        }
        if (sourceType == 0) {
            uploadAndGenerate();
        } else if (sourceType == 1) {
            // Mini-program files are already remote, so their URL goes straight to the next screen
            // without an upload.
            if (isOriginalOutline) {
                openTemplateSelect(selectedFile.getUrl());
            } else {
                openOutlineStream(selectedFile.getUrl());
            }
        }
    }

    private void initOutlineDialog() {
        outlineDialog = new ThemeChoiceDialog(this, "大纲结构");
        outlineDialog.setThemes(buildOutlineThemes());
        outlineDialog.setOnThemeSelectedListener(this::onOutlineSelected);
    }

    private void initWxApiAndPicker() {
        // Registering the result launcher here is required because the Activity Result API only
        // accepts registration before the activity reaches STARTED; initView calls this during
        // setup.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Any result other than RESULT_OK, such as a cancelled picker, is ignored.
                if (result.getResultCode() == RESULT_OK) {
                    Uri uri = result.getData().getData();
                    handlePickedUri(uri);
                }
            });
    }

    /**
     * Position 1 picks a local file and position 2 opens the WeChat mini program. Other positions
     * do nothing.
     */
    private void showFileSourceDialog() {
        UploadDialog dialog = new UploadDialog(this);
        dialog.setOnItemsClickListener(pos -> {
            if (pos == 1) {
                // Without the storage permission, the user is sent to the permission screen and
                // this pick ends, so they must choose the option again after granting it.
                if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    ArrayList<String> reasons = new ArrayList<>();
                    reasons.add("存储权限用于获取SD卡中需要上传的文件");
                    ArrayList<String> perms = new ArrayList<>();
                    perms.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                    Utils.goPermission(this, reasons, perms);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                String mimeType = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf";
                String[] mimeTypes = mimeType.split("\\|");
                // The wildcard type plus EXTRA_MIME_TYPES limits the picker to Word, text and PDF
                // documents; handlePickedUri still checks the extension afterwards.
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                filePickerLauncher.launch(intent);
            } else if (pos == 2) {
                openWeChatMiniProgram();
            }
        });
        dialog.show();
    }

    private void bindClickListeners() {
        getBinding().layoutUpload.setOnClickListener(v -> showFileSourceDialog());
        // Tapping the selected file card reopens the source dialog, so a new pick replaces the
        // current selection.
        getBinding().layoutFile.setOnClickListener(v -> showFileSourceDialog());
        getBinding().layoutOutline.setOnClickListener(v -> toggleOutlineDialog());
        getBinding().layoutLanguage.setOnClickListener(v -> toggleLanguageDialog());
        getBinding().layoutModel.setOnClickListener(v -> showModelDialog());
        getBinding().btnGenerate.setOnClickListener(view -> {
            if (!hasDocument) {
                showToast("请先选择文档");
            } else {
                // 跳转到生成PPT页面
                onGenerateClick();
            }
        });
    }

    /**
     * Case-insensitive suffix match, so "Report.PDF" passes while "notes.md", null and "" fail.
     */
    private boolean isSupportedDocument(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        String lower = filePath.toLowerCase();
        return lower.endsWith(".txt") || lower.endsWith(".doc")
               || lower.endsWith(".docx") || lower.endsWith(".pdf");
    }

    /**
     * Shows the dialog unless it is already visible; initView creates it first, so the null branch
     * only applies before initialization.
     */
    private void showModelDialog() {
        if (modelDialog == null) {
            modelDialog = new ModelSelectDialog(this, true);
        } else if (!modelDialog.isShowing()) {
            modelDialog.show();
        }
    }

    /**
     * result.data is a generic Object, so it is written back to JSON and re-read as IllegalBean.
     * Only the first flagged text is quoted: for ["a","b"], the message names only "a". A null
     * bean, an empty list or any exception falls back to the generic message.
     */
    private void showSensitiveWordError(StreamPPTOutlineInfo<Object> result) {
        try {
            IllegalBean illegalBean = GsonUtils.jsonToBean(GsonUtils.beanToJson(result.data),
                IllegalBean.class);
            String errorMessage;
            if (illegalBean != null) {
                List<String> illegalTexts = illegalBean.getIllegalTexts();
                if (illegalTexts != null && !illegalTexts.isEmpty()) {
                    String firstIllegalText = illegalTexts.get(0);
                    errorMessage = String.format("检测到敏感词[%s]，请修改后重试", firstIllegalText);
                } else {
                    errorMessage = "内容包含敏感词，文本检测不通过！";
                }
                if (getBinding() != null) {
                    showToast(errorMessage);
                }
            } else {
                if (getBinding() != null) {
                    showToast("内容包含敏感词，文本检测不通过！");
                }
            }
        } catch (Exception e) {
            if (getBinding() != null) {
                showToast("内容包含敏感词，文本检测不通过！");
            }
        }
    }

    /**
     * Same show-if-hidden pattern as showModelDialog, for the language chooser.
     */
    private void toggleLanguageDialog() {
        if (languageDialog == null) {
            languageDialog = new ThemeChoiceDialog(this, "语言");
            languageDialog.setThemes(buildLanguageThemes());
        } else if (!languageDialog.isShowing()) {
            languageDialog.show();
        }
    }

    /**
     * Submits the uploaded file's name and URL as tagged content. Code 417 with a message and chat
     * info means flagged text; 200 stores the OSS URL on the selection and navigates; any other
     * code goes to handleOutlineError. A JSON parse failure gives the generic failure toast.
     */
    private void requestOutline(String ossUrl) {
        String fileName = FileUtil.getFileNameAndEx(ossUrl);
        Map<String, Object> params = new HashMap<>();
        // This tagged content format is built identically in openOutlineStream and
        // openTemplateSelect as well, so changes must be made in all three places.
        params.put("content", "< file>" + fileName + "< /file><url>" + ossUrl + "</url>");
        PptManager.getInstance().submitContent(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                showToast("操作失败，请稍后重试");
            }

            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                try {
                    Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {
                    }.getType();
                    StreamPPTOutlineInfo<Object> resp =
                        GsonUtils.buildGson().fromJson(result, type);
                    Logger.d(GsonUtils.beanToJson(resp));
                    if (resp.code == 417
                        && resp.message != null
                        && resp.getChatInfo() != null) {
                        showSensitiveWordError(resp);
                        return;
                    }
                    if (resp.code == 200) {
                        // Recording the OSS URL lets uploadAndGenerate skip the upload while this
                        // selection is still held.
                        selectedFile.setOssUrl(ossUrl);
                        if (isOriginalOutline) {
                            openTemplateSelect(selectedFile.getOssUrl());
                        } else {
                            openOutlineStream(selectedFile.getOssUrl());
                        }
                    } else {
                        handleOutlineError(resp);
                    }
                } catch (Exception e) {
                    showToast("操作失败，请稍后重试");
                }
            }
        });
    }

    private void onOutlineSelected(ThemeSetInfo info) {
        // The mode is decided by the displayed text, so any entry other than "原文结构" switches to
        // summary mode.
        if ("原文结构".equals(info.getText())) {
            isOriginalOutline = true;
        } else {
            isOriginalOutline = false;
        }
        getBinding().tvOutline.setText(info.getText());
    }

    private List<ThemeSetInfo> buildOutlineThemes() {
        List<ThemeSetInfo> list = new ArrayList<>();
        list.add(new ThemeSetInfo("原文结构", "原文结构", true));
        list.add(new ThemeSetInfo("总结生成", "总结生成"));
        return list;
    }

    private List<ThemeSetInfo> buildLanguageThemes() {
        List<ThemeSetInfo> list = new ArrayList<>();
        list.add(new ThemeSetInfo("中文", "zh_hans", true));
        list.add(new ThemeSetInfo("英文", "en"));
        return list;
    }

    /**
     * Code 420 shows the membership prompt only to non-VIP users; a VIP user with 420 sees
     * nothing. Every other code shows the server message as a toast.
     */
    private void handleOutlineError(StreamPPTOutlineInfo<Object> resp) {
        String msg = resp.message;
        if (resp.code == 420) {
            if (!ChargeManager.getInstance().isVip()) {
                AiuiDialogs.showConfirm(this, "提示",
                    "剩余次数不足，可选择开通会员生成完整作品", "取消","开通会员", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                startActivity(new Intent(DocumentToPPTActivity.this,
                                    VipCenterActivity.class));
                            }
                        }
                    });
            }
        } else if (getBinding() != null) {
            showToast(msg);
        }
    }

    /**
     * 显示大纲结构选择弹窗
     */
    private void toggleOutlineDialog() {
        // Same show-if-hidden pattern as the other choosers, for the outline dialog.
        if (outlineDialog == null) {
            outlineDialog = new ThemeChoiceDialog(this, "大纲结构");
            outlineDialog.setThemes(buildOutlineThemes());
        } else if (!outlineDialog.isShowing()) {
            outlineDialog.show();
        }
    }

    /**
     * Passes the content, language, input-all flag, outline mode and stored model code (with a
     * preference fallback) to the streamed outline screen, then closes the loading dialog.
     */
    public void openOutlineStream(String ossUrl) {
        String fileName = FileUtil.getFileNameAndEx(ossUrl);
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        intent.putExtra("CONTENT", "< file>" + fileName + "< /file><url>" + ossUrl + "</url>");
        intent.putExtra("Language", language);
        intent.putExtra("IsInputAll", isInputAll);
        intent.putExtra("IsOriginal", isOriginalOutline);
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        startActivity(intent);
        dismissLoadingDialog();
        // Posting the reset to the view's queue runs it after the current callback returns, so the
        // next visit starts with no file selected.
        getBinding().getRoot().post(this::resetSelection);
    }

    /**
     * Unlike openOutlineStream, this sends no outline-mode or input-all extras, and it records a
     * non-member analytics event for non-VIP users.
     */
    public void openTemplateSelect(String ossUrl) {
        String fileName = FileUtil.getFileNameAndEx(ossUrl);
        Intent intent = new Intent(this, SelectTemplateActivity.class);
        intent.putExtra("Language", language);
        intent.putExtra("CONTENT", "< file>" + fileName + "< /file><url>" + ossUrl + "</url>");
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        startActivity(intent);
        if (!ChargeManager.getInstance().isVip()) {
            UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
        }
        getBinding().getRoot().post(this::resetSelection);
    }

    public void openWeChatMiniProgram() {
        // Without WeChat installed, a toast is shown and no caller marker is saved.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages_my/appUpload/appUpload";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // Stored before sending the request so the returning result can be matched to this screen;
        // handleUploadResult removes it once handled.
        SPUtils.put("CALLER_TYPE", callerType);
        wxApi.sendReq(req);
    }

    @Override
    protected void initView() {
        // setGenerateEnabled(false) runs before any selection exists, so the button starts
        // disabled and hasDocument starts false. The dialogs are built before the click listeners
        // that show them.
        initImmersionBar(getBinding().titleBar.titleLayout, true, true);
        setTitleText("文档生成PPT");
        setGenerateEnabled(false);
        initWxApiAndPicker();
        initModelDialog();
        initOutlineDialog();
        initLanguageDialog();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives mini-program results on the main thread. Empty data and other caller types are
     * ignored, and the upload manager is reset before the result is parsed.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent event) {
        String data = event.getResultData();
        if (data == null || data.isEmpty()) {
            return;
        }
        if (callerType.equals(event.getCallerType())) {
            FileUploadManager.reset();
            handleUploadResult(data);
        }
    }

    /**
     * Changes the button's look and hasDocument but never disables the view, so clicks still
     * arrive and are filtered through hasDocument.
     */
    public void setGenerateEnabled(boolean isShow) {
        if (isShow) {
            hasDocument = true;
            getBinding().btnGenerate.setBackgroundResource(R.drawable.gradient_37d198_95f099_r45);
            getBinding().btnGenerate.setTextColor(ContextCompat.getColor(this, R.color.c_222222));
        } else {
            hasDocument = false;
            getBinding().btnGenerate.setBackgroundResource(R.drawable.rect_c7c7c7_r45);
            getBinding().btnGenerate.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }
}
