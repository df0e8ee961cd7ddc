/*
 * Collects a report description, contact details and up to three images, then submits them as
 * feedback. Each picked image is uploaded on its own. A successful upload adds the local path to
 * imagePaths and a URL to feedbackUrls at the same index. On submit, if storage permission is
 * granted, the files in the config directory are uploaded first and a path is appended to the
 * description before sendFeedback sends the request. All outcomes go through the handler: 1000
 * opens ReportFinishActivity and finishes, while 2000 shows the error and re-enables submit.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import databinding.ActivityReportDetailsBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.ui.adapter.mine.PicPreviewAdapter;
import com.dalvilia.inppt.manager.mine.FileUploadManager;
import com.dalvilia.inppt.manager.mine.UploadManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.mine.BizFeedBackRequest;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.CommonSetting;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReportDetailsActivity extends BaseVBActivity<ActivityReportDetailsBinding> {

    /**
     * Local paths of uploaded images, index-aligned with feedbackUrls; the adapter displays these,
     * and the add button hides once there are three.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Uploaded image URLs, joined with CRLF into imagesText at submit time.
     */
    private List<String> feedbackUrls = new ArrayList<>();
    private PicPreviewAdapter imageAdapter;
    private ArrayList<Media> selectedMedia;
    /**
     * Fallback title sent when reportTitle is empty.
     */
    private String reportTypeName = "举报";
    /**
     * Title from the "key" extra set by ReportActivity; it is shown in the description hint and
     * sent as the report's title.
     */
    private String reportTitle;
    private String extraInfo;
    /**
     * The typed description; a completed config-file upload appends " | " plus a path to it before
     * sending.
     */
    private String description;
    private String contact;
    private String imagesText;

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.toolbar);
        setTitleText("投诉举报");
        getBinding().titleBar.ivBack.setImageResource(R.mipmap.ic_back_white);
        getBinding().titleBar.tvTitle.setTextColor(getResources().getColor(R.color.white));
        Intent intent = getIntent();
        if (intent != null) {
            reportTitle = intent.getStringExtra("key");
        }
        getBinding().tvDescriptionHint.setText("描述【" + reportTitle + "】的具体情况");
        imageAdapter = new PicPreviewAdapter(this);
        imageAdapter.setOnItemsClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Removes the same index from both lists so they stay aligned; the add button
                // reappears because the count is now below three.
                imagePaths.remove(position);
                feedbackUrls.remove(position);
                imageAdapter.setImageUrls(imagePaths);
                imageAdapter.notifyDataSetChanged();
                if (imagePaths.isEmpty()) {
                    getBinding().rvImages.setVisibility(View.GONE);
                }
                getBinding().ivAddImage.setVisibility(View.VISIBLE);
            }
        });
        getBinding().rvImages.setAdapter(imageAdapter);
        bindClicks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any 1000 or 2000 messages still queued, so they are not handled after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    private void bindClicks() {
        getBinding().btnSubmit.setOnClickListener(v -> submitReport());
        getBinding().ivAddImage.setOnClickListener(v -> checkStoragePermission());
    }

    private void checkStoragePermission() {
        // Without MANAGE_EXTERNAL_STORAGE, the user is sent to the permission flow along with an
        // explanation string; with it, the picker opens directly.
        boolean sdOK = PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE");
        if (!sdOK) {
            ArrayList<String> list = new ArrayList<>();
            list.add(getString(R.string.存储权限用于举报_));
            ArrayList<String> storage = new ArrayList<>();
            storage.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(ReportDetailsActivity.this, list, storage);
        } else {
            pickImage();
        }
    }

    private void pickImage() {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        // Request code 900 is matched in onActivityResult. The picker allows one item per pick, so
        // reaching three images takes three picks.
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 900);
    }

    private void submitReport() {
        // Login is checked before anything else; in the tip, position 1 opens login and any other
        // choice just closes it.
        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.showTip(this, getString(R.string.您尚未登录_请先登录), getString(R.string.取消), getString(R.string.登录), new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        Utils.goLogin(ReportDetailsActivity.this);
                    }
                }
            });
            return;
        }

        description = getBinding().etDescription.getText().toString();
        contact = getBinding().etContact.getText().toString();
        imagesText = "";
        // Joins the URLs with CRLF, so ["a", "b"] gives "a\r\nb"; with no images, imagesText stays
        // empty.
        for (int i = 0; i < feedbackUrls.size(); i++) {
            if (i == 0) {
                imagesText = feedbackUrls.get(i);
            } else {
                imagesText = imagesText + "\r\n" + feedbackUrls.get(i);
            }
        }

        // Checks run in order: empty description, empty contact, then TextValidator on each; the
        // first failure shows a toast and stops the submit.
        if (StringUtil.isEmpty(description)) {
            ToastUtils.show(this, getString(R.string.请填写问题描述));
            return;
        } else if (StringUtil.isEmpty(contact)) {
            ToastUtils.show(this, getString(R.string.请留下您的联系方式));
            return;
        }
        if (!TextValidator.isValid(description)) {
            ToastUtils.show(this, "请输入正确的描述！");
            return;
        }
        if (!TextValidator.isValid(contact)) {
            ToastUtils.show(this, "请输入正确的联系方式！");
            return;
        }
        // Blocks repeat taps from here on; only a 2000 message makes the button clickable again,
        // while success closes the screen.
        getBinding().btnSubmit.setClickable(false);
        boolean sdOK = PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE");
        if (sdOK) {
            try {
                List<File> files = FileUtil.readfile(CommonConfig.getConfPath());
                // Reset before the uploads start, so each submit counts from zero.
                uploadedCount = 0;
                if (files.size() == 0) {
                    sendFeedback();
                    return;
                }
                // Upload the config files first; the feedback is sent once all of them succeeded
                for (int i = 0; i < files.size(); i++) {
                    // Backslashes are stripped from both the path and the name before each upload.
                    UploadManager.getInstance(this).uploadFile(this, files.get(i).getPath().replace("\\", ""), files.get(i).getName().replace("\\", ""), new BizCallBackListener() {
                        @Override
                        public void onSuccess(String url) {
                            // Only the callback that brings the count up to the file count
                            // triggers the send. For example, with three files the third success
                            // appends that upload's path and sends once. If any upload fails, the
                            // count can no longer reach the total, so nothing is sent and 2000 is
                            // posted instead.
                            if (++uploadedCount == files.size()) {
                                description = description + " | " + FileUtil.getPath(url);
                                sendFeedback();
                            }
                        }

                        @Override
                        public void onFailed(String info) {
                            handler.obtainMessage(2000, info).sendToTarget();
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
                // If reading the config directory fails, the feedback goes out without any config
                // files.
                sendFeedback();
            }
        } else {
            sendFeedback();
        }
    }

    private void sendFeedback() {

        // Same login gate as submitReport; when logged out, nothing is sent.
        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.showTip(this, getString(R.string.您尚未登录_请先登录), getString(R.string.取消), getString(R.string.登录), new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        Utils.goLogin(ReportDetailsActivity.this);
                    }
                }
            });
            return;
        }

        showLoadingDialog(getString(R.string.提交中));
        // Sends the feedback category label, the report title or its fallback, the description,
        // the contact and the joined image URLs; both outcomes are posted to the handler so the UI
        // work runs on its thread.
        new BizFeedBackRequest(this).start(getString(R.string.意见反馈), StringUtil.isEmpty(reportTitle) ? reportTypeName : reportTitle, description, contact, imagesText, new BizCallBackListener() {
            @Override
            public void onSuccess(String info) {
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String info) {
                Message message = new Message();
                message.what = 2000;
                message.obj = info;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Created during field initialisation, so its messages run on the thread that constructed the
     * activity. A 2000 message carries the error text in obj and can come from a config-file
     * upload or from the feedback request.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    dismissLoadingDialog();
                    Intent intent = new Intent();
                    intent.setClass(ReportDetailsActivity.this, ReportFinishActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 2000:
                    dismissLoadingDialog();
                    String info = (String) msg.obj;
                    ToastUtils.show(ReportDetailsActivity.this, info);
                    getBinding().btnSubmit.setClickable(true);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 900 is the picker result. 1000 re-checks storage permission on return, then opens the
        // picker if it is now granted or shows a toast if not.
        if (requestCode == 900) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                // Only the first selected item is uploaded, matching the one-item limit set in
                // pickImage; both lists change only after the upload succeeds.
                if (selectedMedia.size() > 0) {
                    UploadManager.getInstance(this).uploadImage(this, selectedMedia.get(0).path, "png",
                            new FileUploadManager.UploadCallback() {
                                @Override
                                public void onSuccess() {
                                    imagePaths.add(selectedMedia.get(0).path);
                                    imagePaths.size();
                                    getBinding().rvImages.setVisibility(View.VISIBLE);
                                    // Hides the add button at three images; the removal callback
                                    // shows it again.
                                    if (imagePaths.size() == 3) {
                                        getBinding().ivAddImage.setVisibility(View.GONE);
                                    }
                                    imageAdapter.setImageUrls(imagePaths);
                                    imageAdapter.notifyDataSetChanged();
                                    // The URL is read from CommonSetting after the upload succeeds
                                    // and is added at the same index as the local path.
                                    String feedBackUrl = CommonSetting.instance().getFeedBackUrl();
                                    feedbackUrls.add(feedBackUrl);
                                }
                            });
                }
            }
        } else if (requestCode == 1000) {
            boolean sdOK = PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE");
            if (sdOK) {
                pickImage();
            } else {
                ToastUtils.show(this, getString(R.string.本功能需要SD卡写入读取权限));
            }
        }
    }

    /**
     * Count of successful config-file uploads for the current submit, compared against the file
     * count in each success callback.
     */
    int uploadedCount = 0;

}
