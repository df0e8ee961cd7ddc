/*
 * Lets a signed-in member pick a txt, doc, docx or pdf file of at most 10 MB, choose a model and
 * turn the uploaded file into a presentation outline request. onCreate registers the file picker,
 * onInitData binds the clicks, and onLazyLoad maps the "key" argument to a tirade type and banner
 * and builds the model dialog. A generate click checks login, then membership, then uploadState,
 * which decides between opening the picker and uploading. The picker callback fills selectedFile
 * and sets uploadState, and the upload success reads tiradeType, language and the model dialog's
 * selected code to start SelectTemplateActivity.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.FragmentPaperToPptBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.ppt.SelectTemplateActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.ppt.ModelSelectDialog;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.mine.UploadManager;
import com.dalvilia.inppt.network.bean.Mp3Info;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.utils.Utils;

import androidx.activity.result.contract.ActivityResultContracts;

import logging.Logger;

import util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.UUID;

public class PaperToPptFragment extends BaseLazyFragment<FragmentPaperToPptBinding> {

    /**
     * Sent unchanged as the "Language" extra; nothing here reassigns it.
     */
    private String language = "zh_hans";
    /**
     * Stays null unless the "key" argument is "0", "1" or "2", and is then passed as the
     * "TiradeType" extra.
     */
    private String tiradeType;
    private String paperType;
    /**
     * Created in initModelSelector during lazy load and read for its selected code after a
     * successful upload, so it must exist before uploadAndGenerate runs.
     */
    private ModelSelectDialog modelDialog;
    /**
     * Holds the local path, name and formatted size of the picked file; only the picker callback
     * assigns it.
     */
    private Mp3Info selectedFile;

    /**
     * Registered in onCreate because result launchers must be registered before the fragment
     * starts; openFilePicker only launches it.
     */
    private ActivityResultLauncher<Intent> filePicker;

    // 上传状态：-1-未选择文件，0-已选择待上传
    private int uploadState = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 初始化文件选择器
        filePicker = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled picker returns another result code and leaves the previous
                        // selection and uploadState as they were.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            String path = FileUtil.getPathFromUriOnKitKat(requireContext(), uri);
                            if (path != null) {
                                // 检查文件大小（限制为10M）
                                long fileSize = FileUtil.getFileSize(path);
                                // The limit is 10 × 1024 × 1024 = 10485760 bytes, so a file of
                                // exactly that size is accepted and one byte more is rejected.
                                if (fileSize > 10 * 1024 * 1024) {
                                    showToast("文件大小不能超过10MB");
                                    return;
                                }
                                // 检查文件格式
                                if (!isSupportedFile(path)) {
                                    showToast("请选择txt、doc、docx或pdf格式的文件！");
                                    return;
                                }
                                // 保存选择的文件
                                selectedFile = new Mp3Info();
                                selectedFile.setUrl(path);
                                selectedFile.setFileName(FileUtil.getFileName(path));
                                selectedFile.setFileSize(FileSizeFormatter.format(fileSize));
                                // From here on onGenerateClick uploads instead of reopening the
                                // picker; no shown code sets the state back to -1.
                                uploadState = 0;
                                getBinding().fileInfoLayout.setVisibility(View.VISIBLE); // 显示文件信息
                                getBinding().uploadTipLayout.setVisibility(View.GONE);
                                getBinding().generateText.setText("开始生成");
                                getBinding().fileNameText.setText(selectedFile.getFileName());
                                getBinding().fileSizeText.setText(selectedFile.getFileSize());
                                // 根据文件类型显示不同图标
                                String ext = FileUtil.getExtensionName(selectedFile.getUrl());
                                // Matches the lower-case extensions in isSupportedFile; any other
                                // value falls to default and keeps whatever icon was shown before.
                                switch (ext) {
                                    case "txt":
                                        getBinding().fileTypeIcon.setImageResource(R.mipmap.ic_upload_txt);
                                        break;
                                    case "doc":
                                    case "docx":
                                        getBinding().fileTypeIcon.setImageResource(R.mipmap.ic_upload_word);
                                        break;
                                    case "pdf":
                                        getBinding().fileTypeIcon.setImageResource(R.mipmap.ic_upload_pdf);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (modelDialog != null && modelDialog.isShowing()) {
            modelDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        bindClicks();
    }

    @Override
    protected void onLazyLoad() {
        // The "key" argument selects the kind of paper: "0" gives respondent, "1" report and "2"
        // paper, each with its own banner image.
        Bundle arguments = getArguments();
        if (arguments != null) {
            paperType = arguments.getString("key");
        }
        if (paperType != null) switch (paperType) {
            case "0":
                tiradeType = "respondent";
                getBinding().bannerImage.setImageResource(R.mipmap.img_paper_banner_00);
                break;
            case "1":
                tiradeType = "report";
                getBinding().bannerImage.setImageResource(R.mipmap.img_paper_banner_01);
                break;
            case "2":
                tiradeType = "paper";
                getBinding().bannerImage.setImageResource(R.mipmap.img_paper_banner_02);
                break;
        }

        // 初始化模型选择
        initModelSelector();
    }

    private void bindClicks() {
        // 模型选择
        getBinding().modelLayout.setOnClickListener(v -> showModelDialog());

        // 生成大纲
        getBinding().generateLayout.setOnClickListener(v -> onGenerateClick());

        getBinding().generateText.setOnClickListener(v -> onGenerateClick());

        // 上传文件
        getBinding().uploadLayout.setOnClickListener(v -> openFilePicker());

    }

    /**
     * Checks run in a fixed order: a logged-out user goes to login and sees nothing about
     * membership, and only a logged-in member reaches the upload state.
     */
    private void onGenerateClick() {
        // 1. 检查登录
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }

        // 2. 检查VIP
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(
                    requireActivity(),
                    "提示",
                    "会员功能，请开通会员再使用",
                    "取消",
                    "开通会员",
                    new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Position 1 is the second button, "开通会员"; the first button only
                            // closes the dialog. The host activity is finished after opening the
                            // member centre.
                            if (position == 1) {
                                Utils.goVipCenter(requireActivity(), 0);
                                requireActivity().finish();
                            }
                        }
                    }
            );
            return;
        }

        // 3. 根据状态处理
        if (uploadState == -1) {
            // 未选择文件
            openFilePicker();
        } else if (uploadState == 0) {
            // 已选择文件，开始上传
            uploadAndGenerate();
        }
    }

    private void openFilePicker() {
        //判断SD卡读取权限
        if (!PermissionUtils.checkPermission(requireContext(),"android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> permissionContents = new ArrayList<>();
            permissionContents.add("存储权限用于获取SD卡中需要转换的文件");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireActivity(), permissionContents, permissions);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String types = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf";
        String[] typeArray = types.split("\\|");
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, typeArray);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePicker.launch(intent);
    }

    private void showModelDialog() {
        // 初始化模型弹窗
        if (modelDialog == null) {
            // On this branch the new dialog is stored but show() is not called; only an already
            // existing dialog that is hidden gets shown.
            modelDialog = new ModelSelectDialog(requireContext(),false);
        } else {
            if (!modelDialog.isShowing()) {
                modelDialog.show();
            }
        }
    }

    private void initModelSelector() {
        //初始化第一个选择
        modelDialog = new ModelSelectDialog(requireContext(),false);
        // 显示第一个模型
        if (modelDialog.getSelectedModel() != null) { // models still loading: the listener shows it
            ImageLoader.with(BaseApplication.getInstance())
                    .shape("circle")
                    .load(modelDialog.getSelectedModel().icon)
                    .into(getBinding().modelIcon);
            getBinding().modelName.setText(modelDialog.getSelectedModel().name);
        }
        // Each later choice in the dialog goes through showSelectedModel, which updates the same
        // icon and name views as the block above.
        modelDialog.setOnModelSelectedListener(new ModelSelectDialog.OnModelSelectedListener() {
            @Override
            public void onModelSelected(PPTModelInfo model) {
                Logger.d("选择模型："+ model.name);
                showSelectedModel(model);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showSelectedModel(PPTModelInfo item) {
        // 切换到主线程更新UI
        if (getActivity() == null) return;
        // The listener may run off the main thread, so the views are updated on the UI thread, and
        // only while getBinding() is not null.
        getActivity().runOnUiThread(() -> {
            // 确保Fragment未被销毁
            if (getBinding() != null) {
                // 设置模型图标
                ImageLoader.with(BaseApplication.getInstance())
                        .shape("circle")
                        .load(item.icon)
                        .into(getBinding().modelIcon);
                // 设置模型名称
                getBinding().modelName.setText(item.name);
            }
        });
    }


    private void uploadAndGenerate() {
        //生成随机字符
        UUID uuid = UUID.randomUUID();
        UploadManager.getInstance(requireContext()).upload(requireContext(), selectedFile.getUrl(), uuid.toString(), new BizCallBackListener() {
            @Override
            public void onFailed(String error) {
                Logger.d(error);
                showToast(error);
                // Failures are logged, shown as a toast and the loading indicator is dismissed;
                // the selection stays, so pressing generate again retries the upload.
                dismissLoading();
            }

            @Override
            public void onSuccess(String url) {
                Logger.d(url);
                // The file name shown to the next screen is taken from the returned URL, not from
                // the local path.
                String titleName = FileUtil.getFileNameAndEx(url);
                //成功之后传递到下一页
                Intent intent = new Intent(requireContext(), SelectTemplateActivity.class);
                intent.putExtra("Language", language);
                intent.putExtra("TiradeType", tiradeType);
                // The content extra wraps the name and URL in tags, for example a URL ending in
                // "a.pdf" gives "< file>a.pdf< /file><url>…</url>" with the full URL in the second
                // tag.
                String content = "< file>" + titleName + "< /file><url>" + url + "</url>";
                intent.putExtra("CONTENT", content);
                intent.putExtra("ModelCode", modelDialog.getSelectedCode());
                startActivity(intent);
                // Membership was already required in onGenerateClick, so this event fires only if
                // membership is no longer reported by the time the upload succeeds.
                if (!ChargeManager.getInstance().isVip()) {
                    UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
                }
            }
        });
    }


    /**
     * 检查是否为支持的文件格式
     */
    private boolean isSupportedFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        // Lowercasing makes the check case-insensitive, so "Report.PDF" is accepted; only the
        // final suffix counts, so "a.pdf.zip" is rejected.
        String lowerPath = path.toLowerCase();
        return lowerPath.endsWith(".txt") ||
                lowerPath.endsWith(".doc") ||
                lowerPath.endsWith(".docx") ||
                lowerPath.endsWith(".pdf");
    }

}
