/*
 * Lets the user pick one txt, doc, docx or pdf document and turn it into a PPT. The file comes
 * either from the system file picker or from a WeChat mini program, whose result arrives as an
 * RxBus "refresh" event. Both paths check the size (at most 10MB) and extension, fill
 * selectedFile, set sourceType and update the same file card. On submit, onGenerate debounces the
 * tap and requires a file, a login and VIP status. Local files are then uploaded and checked by
 * PptManager.checkContent before use; mini-program URLs are used directly. The choices
 * useTemplate, language and isInputAll are read when the Intent for SelectTemplateActivity or
 * PPTOutlineStreamActivity is built, and the selection is cleared after each navigation.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.DocumentToPptBinding;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.google.gson.reflect.TypeToken;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SelectTemplateActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.ppt.UploadDialog;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.mine.FileUploadManager;
import com.dalvilia.inppt.manager.mine.UploadManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.Mp3Info;
import com.dalvilia.inppt.network.bean.ppt.IllegalBean;
import com.dalvilia.inppt.network.bean.ppt.StreamPPTOutlineInfo;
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
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import logging.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import util.FileSizeFormatter;

/**
 * 文档生成PPT
 */
public class DocumentToPPTFragment extends BaseLazyFragment<DocumentToPptBinding> {
    // 点击防抖
    private long lastClickTime = 0;
    /**
     * onGenerate compares this against the gap between System.currentTimeMillis() readings, so a
     * tap less than 1000 ms after the last accepted tap is dropped.
     */
    private static final long CLICK_INTERVAL = 1000; // 1秒防抖时间
    /**
     * 选择的文件信息
     */
    private Mp3Info selectedFile;
    /**
     * Saved under "CALLER_TYPE" before the mini program opens, and matched against the event's
     * caller type in onRefresh, so only upload results meant for this screen are handled.
     */
    private String callerType = "DocumentToPPT";
    /**
     * Created in initWxApi, which runs from onLazyLoad; launchMiniProgram dereferences it.
     */
    private IWXAPI wxApi;
    /**
     * Either "zh_hans" or "en"; sent as the "Language" extra to both target pages.
     */
    private String language = "zh_hans"; //语言选择
    /**
     * true routes submit to SelectTemplateActivity, false to PPTOutlineStreamActivity, where it is
     * also sent as "IsOriginal".
     */
    private boolean useTemplate = true; //保持原有还是精简
    /**
     * Mirrors the inputAll switch through the listener set in initWxApi; starts false and is sent
     * only to the outline page.
     */
    boolean isInputAll = false;
    /**
     * onGenerate branches on this: 0 uploads first, 1 uses the mini-program URL as is, -1 asks for
     * a file.
     */
    private int sourceType = -1; // -1:未选择 0:本地文件 1:小程序上传文件
    /**
     * Registered once in onCreate and launched from the file-source dialog.
     */
    private ActivityResultLauncher<Intent> activityLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate meets the AndroidX rule that result launchers be registered
        // before the fragment is started.
        activityLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled pick changes nothing, so any earlier selection stays in
                        // place.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Uri uri = result.getData().getData();
                            // 在这里处理选中的文件URI
                            handleSelectedUri(uri);
                        }
                    }
                });
    }

    private void handleSelectedUri(Uri uri) {
        // Converts the picker's content URI to a filesystem path; if that fails, the method
        // returns without a toast and keeps the previous selection.
        String file = FileUtil.getPathFromUriOnKitKat(requireContext(), uri);
        if (file == null) {
            return;
        }

        // 获取文件大小，单位为字节
        long fileSizeInBytes = FileUtil.getFileSize(file);

        // 限制文件大小为10MB
        long maxSizeInBytes = 10 * 1024 * 1024; // 10MB
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, so a file of exactly that size passes
        // and one byte more is rejected.
        if (fileSizeInBytes > maxSizeInBytes) {
            showToast("文件大小不能超过10MB");
            return;
        }

        // 检查文件格式
        if (!isSupportedFile(file)) {
            showToast("请选择txt、doc、docx或pdf格式的文件！");
            return;
        }

        // A new Mp3Info replaces any earlier selection, so an ossUrl stored by an earlier upload
        // is dropped as well.
        selectedFile = new Mp3Info();
        selectedFile.setUrl(file);
        selectedFile.setFileName(FileUtil.getFileName(file));
        selectedFile.setFileSize(FileSizeFormatter.format(fileSizeInBytes));
        // Marks a local file, so onGenerate will upload it before going on.
        sourceType = 0;
        getBinding().fileNameText.setText(selectedFile.getFileName());
        // If the extension matches none of these cases, the icon is left as it was.
        switch (FileUtil.getExtensionName(selectedFile.getUrl())) {
            case "doc":
            case "docx":
                getBinding().fileIconImage.setImageResource(R.mipmap.ic_upload_word);
                break;
            case "pdf":
                getBinding().fileIconImage.setImageResource(R.mipmap.ic_upload_pdf);
                break;
            case "txt":
                getBinding().fileIconImage.setImageResource(R.mipmap.ic_upload_txt);
                break;
        }
        getBinding().selectedFileLayout.setVisibility(View.VISIBLE);
        getBinding().guideText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onInitData() {
        // Both views stay hidden until handleSelectedUri or handleUploadResult shows them.
        getBinding().selectedFileLayout.setVisibility(View.GONE);
        getBinding().guideText.setVisibility(View.GONE);
        // OR-ing in the underline flag keeps the paint flags the view already has.
        getBinding().guideText.setPaintFlags(getBinding().guideText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        bindClicks();
    }

    /**
     * 绑定点击事件
     */
    private void bindClicks() {
        //点击生成大纲指引
        getBinding().guideText.setOnClickListener((View v) -> {
            AiuiDialogs.showOutlineGuidanceDialog(requireActivity());
        });

        //保持原文
        getBinding().keepOriginalLayout.setOnClickListener((View v) -> {
            // Keeping the original text hides the smart-creation tip; the smartCreate handler
            // below sets the opposite state.
            useTemplate = true;
            switchSelection(getBinding().keepOriginalImage, getBinding().smartCreateImage);
            getBinding().smartCreateTipLayout.setVisibility(View.GONE);
        });

        //智能创作
        getBinding().smartCreateLayout.setOnClickListener((View v) -> {
            useTemplate = false;
            switchSelection(getBinding().smartCreateImage, getBinding().keepOriginalImage);
            getBinding().smartCreateTipLayout.setVisibility(View.VISIBLE);
        });

        //中文
        getBinding().chineseLayout.setOnClickListener((View v) -> {
            // The value is read only when an Intent is built, so a change takes effect on the next
            // submit.
            language = "zh_hans";
            switchSelection(getBinding().chineseImage, getBinding().englishImage);
        });

        //英文
        getBinding().englishLayout.setOnClickListener((View v) -> {
            language = "en";
            switchSelection(getBinding().englishImage, getBinding().chineseImage);
        });

        //点击添加文件
        getBinding().addFileLayout.setOnClickListener((View v) -> {
            showFileSourceDialog();
        });

        // 提交按钮
        getBinding().submitButton.setOnClickListener((View v) -> {
            onGenerate();
        });
    }

    /**
     * 显示文件来源选择弹框
     */
    private void showFileSourceDialog() {
        // Option 1 opens the system picker, 2 opens the mini program, and 0 or any other value
        // does nothing.
        UploadDialog dialog = new UploadDialog(requireContext());
        dialog.setOnItemsClickListener(option -> {
            switch (option) {
                case 1:
                    // Without the permission, the user is sent to the permission screen and the
                    // picker does not open, so they must tap again afterwards.
                    if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        ArrayList<String> permissionName = new ArrayList<>();
                        permissionName.add("存储权限用于获取SD卡中需要上传的文件");
                        ArrayList<String> permission = new ArrayList<>();
                        permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        Utils.goPermission(requireActivity(), permissionName, permission);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

                        String fileTypes = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf";
                        // split takes a regex, so the pipe is escaped; this yields the four MIME
                        // types for doc, docx, txt and pdf.
                        String[] mimeTypes = fileTypes.split("\\|");

                        // The wildcard type together with EXTRA_MIME_TYPES narrows the picker to
                        // the four types listed above.
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                        // CATEGORY_OPENABLE asks only for URIs that can be opened as a stream.
                        intent.addCategory(Intent.CATEGORY_OPENABLE);

                        activityLauncher.launch(intent);
                    }
                    break;
                case 2:
                    // Uses wxApi, which exists only once onLazyLoad has run.
                    launchMiniProgram();
                    break;
                case 0:
                default:
                    break;
            }
        });

        dialog.show();
    }

    /**
     * 检查文件格式是否支持
     */
    private boolean isSupportedFile(String filePath) {
        // A null or empty path is rejected before the extension test.
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        // 转换为小写后检查扩展名
        String fileName = filePath.toLowerCase();
        return fileName.endsWith(".txt") || fileName.endsWith(".doc") ||
                fileName.endsWith(".docx") || fileName.endsWith(".pdf");
    }

    /**
     * 初始化微信API
     */
    private void initWxApi() {
        String APP_ID = "WX_APP_ID_PLACEHOLDER";
        // The third argument enables the SDK's signature check; registerApp must follow before
        // requests are sent.
        wxApi = WXAPIFactory.createWXAPI(requireContext(), APP_ID, true);
        wxApi.registerApp(APP_ID);
        // isInputAll follows only changes made after this listener is attached.
        getBinding().inputAllSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isInputAll = isChecked;
            }
        });
    }

    /**
     * 选中状态
     */
    private void switchSelection(ImageView selectIv, ImageView unselectIv) {
        // The two images act as a radio pair: the chosen option gets the selected icon and the
        // other gets the unselected one.
        selectIv.setImageResource(R.mipmap.icon_configure_selected);
        unselectIv.setImageResource(R.mipmap.icon_configure_unselected);
    }

    /**
     * 防抖
     */
    private void onGenerate() {
        long currentTime = System.currentTimeMillis();
        // Example: an accepted tap at 5000 ms sets lastClickTime; a tap at 5600 gives 600 < 1000
        // and is ignored, and the next tap is accepted from 6000 on.
        if (currentTime - lastClickTime < CLICK_INTERVAL) {
            return;
        }
        lastClickTime = currentTime;

        //判断是否选择文件
        if (sourceType == -1) {
            // The checks run in order: file, then login, then VIP, so with no file chosen the
            // login screen is never shown.
            showToast("请选择文件");
            return;
        }

        // 检查是否登录
        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }

        //判断是否开通会员
        if (!ChargeManager.getInstance().isVip()) {
            // Choosing position 1 opens the VIP center and finishes the host activity; cancelling
            // leaves the screen as it is.
            AiuiDialogs.showTipDialog(requireActivity(), "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        Utils.goVipCenter(requireActivity(), 0);
                        requireActivity().finish();
                    }
                }
            });
            return;
        }

        // Mini-program files skip the upload because their URL is already remote.
        if (sourceType == 0) { //本地文件上传
            uploadAndGenerate();
        } else if (sourceType == 1) { //小程序上传
            if (useTemplate) { // 保持原文
                openTemplatePage(selectedFile.getUrl());
                return;
            }
            openOutlinePage(selectedFile.getUrl());
        }
    }

    /**
     * 上传并生成大纲
     */
    private void uploadAndGenerate() {
        // ossUrl is set only after checkContent accepts the file, so a file that has already
        // passed skips both the upload and the check.
        if (StringUtils.isNotEmpty(selectedFile.getOssUrl())) {
            if (useTemplate) { // 保持原文
                openTemplatePage(selectedFile.getOssUrl());
                return;
            }
            openOutlinePage(selectedFile.getOssUrl());
            return;
        }
        // A random UUID is passed to uploadFile together with the local path.
        UUID uuid = UUID.randomUUID();
        UploadManager.getInstance(requireContext()).uploadFile(requireContext(), selectedFile.getUrl(), uuid.toString(), new BizCallBackListener() {
            @Override
            public void onFailed(String content) {
                // On failure the loading indicator is dismissed; on success the content string is
                // passed to submitContent as the OSS URL.
                Logger.d(content);
                showToast(content);
                dismissLoading();
            }

            @Override
            public void onSuccess(String content) {
                Logger.d(content);
                submitContent(content);
            }
        });
    }

    /**
     * 发送详情
     *
     * @param url oss 链接
     */
    private void submitContent(String url) {
        String fileName = FileUtil.getFileNameAndEx(url);
        Map<String, Object> params = new HashMap<>();
        // Wraps the file name and URL in the same tagged string that openOutlinePage and
        // openTemplatePage send as "CONTENT".
        params.put("content", "< file>" + fileName + "< /file><url>" + url + "</url>");
        PptManager.getInstance().checkContent(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                showToast("操作失败，请稍后重试");
            }

            @Override
            public void onSuccess(String t) {
                Logger.d(t);
                try {
                    Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {
                    }.getType();
                    StreamPPTOutlineInfo<Object> data = GsonUtils.buildGson().fromJson(t, type);
                    Logger.d(GsonUtils.beanToJson(data));
                    // 检查 StreamPPTOutlineInfo 的 code 和 message 以及 ChatInfo 是否为 null
                    if (data.code == 417 && data.message != null && data.getChatInfo() != null) {
                        handleSensitiveResult(data);
                        return;
                    } else if (data.code != 200) {
                        handleOutlineError(data);
                        return;
                    }
                    // Stored before navigating, so uploadAndGenerate can reuse it while this
                    // selection lasts.
                    selectedFile.setOssUrl(url);

                    if (useTemplate) { // 保持原文
                        openTemplatePage(selectedFile.getOssUrl());
                        return;
                    }
                    openOutlinePage(selectedFile.getOssUrl());
                } catch (Exception e) {
                    // Any exception in parsing or navigation, such as a null response, ends in
                    // this generic toast.
                    showToast("操作失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 处理大纲生成错误
     */
    private void handleOutlineError(StreamPPTOutlineInfo<Object> streamPPTOutlineInfo) {
        // 获取消息
        String errorMessage = streamPPTOutlineInfo.message;
        // Code 420 also offers the VIP dialog, but only to non-VIP users; the toast below is shown
        // in every case.
        if (streamPPTOutlineInfo.code == 420 && !ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(requireActivity(), "提示", "剩余次数不足，可选择开通会员生成完整作品", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        startActivity(new Intent(requireContext(), VipCenterActivity.class));
                    }
                }
            });
        }
        // 提升错误提示给用户
        if (getBinding() != null) {
            showToast(errorMessage);
        }
    }


    /**
     * 处理返回结果
     */
    private void handleSensitiveResult(StreamPPTOutlineInfo<Object> streamPPTOutlineInfo) {
        try {
            // data is an untyped Object, so it is serialized back to JSON and read again as
            // IllegalBean.
            String s = GsonUtils.beanToJson(streamPPTOutlineInfo.data);
            IllegalBean illegalBean = GsonUtils.jsonToBean(s, IllegalBean.class);
            if (illegalBean != null) {
                List<String> illegalTexts = illegalBean.getIllegalTexts();
                String error;
                if (illegalTexts != null && !illegalTexts.isEmpty()) {
                    // Only the first flagged word is shown: for ["a", "b"] the toast names just
                    // "a".
                    error = String.format("检测到敏感词[%s]，请修改后重试", illegalTexts.get(0));
                } else {
                    error = "内容包含敏感词，文本检测不通过！";
                }
                // 提升错误提示给用户
                if (getBinding() != null) {
                    showToast(error);
                }
            } else if (getBinding() != null) {
                showToast("内容包含敏感词，文本检测不通过！");
            }
        } catch (Exception ignore) {
            // Any conversion failure falls back to the general sensitive-content message.
            if (getBinding() != null) {
                showToast("内容包含敏感词，文本检测不通过！");
            }
        }
    }

    /**
     * 打开大纲编辑页面
     */
    public void openOutlinePage(String url) {
        String fileName = FileUtil.getFileNameAndEx(url);
        // 步骤 1：创建 Intent
        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        // Same tagged content format that submitContent sent to checkContent.
        intent.putExtra("CONTENT", "< file>" + fileName + "< /file><url>" + url + "</url>");
        intent.putExtra("Language", language); //zh_hans en
        intent.putExtra("IsInputAll", isInputAll);
        intent.putExtra("IsOriginal", useTemplate); //保持原文不然走精简
        // Uses the saved model code, or "10002" when none is stored.
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        // 步骤 2：启动新的 Activity
        startActivity(intent);
        dismissLoading();
        // The reset is posted to the root view's queue, so it runs after the current callback; the
        // user must pick a file again for the next submit.
        getBinding().getRoot().post(() -> {
            resetFileSelection();
        });
    }

    /**
     * 打开模板选择页面
     */
    public void openTemplatePage(String url) {
        String fileName = FileUtil.getFileNameAndEx(url);
        Intent intent = new Intent(requireActivity(), SelectTemplateActivity.class);
        intent.putExtra("Language", language); //zh_hans en
        intent.putExtra("CONTENT", "< file>" + fileName + "< /file><url>" + url + "</url>");
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        startActivity(intent);
        // The usage event is sent only for non-VIP users, and only on this template path.
        if (!ChargeManager.getInstance().isVip()) {
            UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
        }
        getBinding().getRoot().post(() -> {
            resetFileSelection();
        });
    }

    /**
     * 重置文件选择状态
     */
    private void resetFileSelection() {
        // Back to -1, so onGenerate shows "请选择文件" until a new file is picked.
        sourceType = -1; // 重置为未选择
        selectedFile = null;
        if (getBinding() != null) {
            getBinding().fileNameText.setText("上传本地文件");
            getBinding().fileIconImage.setImageResource(R.mipmap.icon_add_file);
            getBinding().selectedFileLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLazyLoad() {
        // The WeChat API and the switch listener are both set up on the first lazy load, not in
        // onInitData.
        initWxApi();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * RxBus delivers "refresh" events here on the main thread.
     */
    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent event) {
        String fileUrl = event.getResultData();
        // Events with empty data or another screen's caller type are ignored.
        if (fileUrl != null && !fileUrl.isEmpty()) {
            if (callerType.equals(event.getCallerType())) {
                // FileUploadManager is reset before the payload is parsed, so this also happens
                // when the file is later rejected.
                FileUploadManager.reset();
                handleUploadResult(fileUrl);
            }
        }
    }

    /**
     * 处理上传结果
     */
    private void handleUploadResult(String fileUrl) {
        try {
            // The payload must be JSON with upUrl, name and size, for example
            // {"upUrl":"…/a.pdf","name":"a.pdf","size":2048}; a missing key throws JSONException
            // and leads to the toast below.
            JSONObject jsonObject = new JSONObject(fileUrl);
            String upUrl = jsonObject.getString("upUrl");
            String name = jsonObject.getString("name");
            long size = jsonObject.getLong("size");
            // Uses the same 10,485,760-byte limit as local files.
            if (size > 10 * 1024 * 1024) { // 10MB
                showToast("文件大小不能超过10MB");
                return;
            }

            // 检查文件格式
            if (!isSupportedFile(upUrl)) {
                showToast("请选择txt、doc、docx或pdf格式的文件！");
                return;
            }

            selectedFile = new Mp3Info();
            selectedFile.setUrl(upUrl);
            selectedFile.setFileName(name);
            selectedFile.setFileSize(FileSizeFormatter.format(size));
            // Marks a mini-program file, so onGenerate sends upUrl straight to the next page
            // without uploading.
            sourceType = 1; // 小程序上传文件
            // onRefresh already runs on the main thread, so runOnUiThread runs this block at once.
            requireActivity().runOnUiThread(() -> {
                getBinding().fileNameText.setText(selectedFile.getFileName());
                switch (FileUtil.getExtensionName(selectedFile.getUrl())) {
                    case "doc":
                    case "docx":
                        getBinding().fileIconImage.setImageResource(R.mipmap.ic_upload_word);
                        break;
                    case "pdf":
                        getBinding().fileIconImage.setImageResource(R.mipmap.ic_upload_pdf);
                        break;
                    case "txt":
                        getBinding().fileIconImage.setImageResource(R.mipmap.ic_upload_txt);
                        break;
                }
                getBinding().selectedFileLayout.setVisibility(View.VISIBLE);
                getBinding().guideText.setVisibility(View.VISIBLE);
            });
            // Clears the key set in launchMiniProgram; the early returns above for size or format
            // skip this, so the key stays set in those cases.
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    /**
     * 启动小程序
     */
    public void launchMiniProgram() {
        // If WeChat is missing, the method returns before CALLER_TYPE is saved.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(requireContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
        req.path = "pages_my/appUpload/appUpload";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // Saved before sendReq so that the result event can be routed back to this screen through
        // callerType.
        SPUtils.put("CALLER_TYPE", callerType);
        wxApi.sendReq(req);
    }
}
