/*
 * Collects a feedback message and contact detail, optional attached images, and any files under
 * the config directory, then sends them in one feedback request. Images are picked one at a time,
 * uploaded, and tracked in two index-aligned lists that the preview adapter and the submit step
 * share. On submit, the input is validated, and the submit button is disabled. Each config file is
 * then uploaded, and its returned path is appended to the content. Only after every upload
 * callback has arrived does submitFeedback run. The request's outcome is posted to a Handler,
 * which dismisses the loading dialog and either finishes the screen or shows the error.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import binding.ActivityFeedBackBinding;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.ui.adapter.mine.PicPreviewAdapter;
import com.dalvilia.inppt.manager.mine.FileUploadManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.mine.UploadManager;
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

public class FeedBackActivity extends BaseVBActivity<ActivityFeedBackBinding> {
    
    

    /**
     * Shows the entries of imagePaths; tapping an item removes that image (see initView).
     */
    PicPreviewAdapter imageAdapter;

    /**
     * Local paths of images whose upload succeeded, kept index-aligned with imageUrlList: both are
     * appended in the same upload callback and removed by the same position.
     */
    List<String> imagePaths = new ArrayList<String>();

    /**
     * Holds one URL per attached image, read from CommonSetting right after that image uploads;
     * validateAndSubmit joins them into imageUrls.
     */
    List<String> imageUrlList = new ArrayList<String>();

    /**
     * Picker result; only element 0 is used because openPicker limits selection to one item.
     */
    ArrayList<Media> selectedMedia;

    /**
     * Fields of the feedback request; content can grow during submission as uploaded file paths
     * are appended to it.
     */
    String category, content, contact, imageUrls, reserved;
    /**
     * Counts finished config-file uploads, whether they failed or succeeded; submission fires when
     * it reaches the file count.
     */
    int uploadCount = 0;

    /**
     * Receives request outcomes: 1000 means success (toast, then finish), 2000 means failure with
     * the server message as a String in obj. Both first dismiss the loading dialog opened in
     * submitFeedback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case 1000: //意见反馈
                    dismissLoadingDialog();
                    ToastUtils.show(FeedBackActivity.this, getString(R.string.反馈已提交));
                    finish();
                    break;
                case 2000:
                    dismissLoadingDialog();
                    String msg = (String) message.obj;
                    ToastUtils.show(FeedBackActivity.this, msg);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.toolbar);

        Intent intent = getIntent();
        if (intent != null) {
            category = intent.getStringExtra("key");
        }

        // A missing or empty "key" extra falls back to a default category string resource.
        if (StringUtil.isEmpty(category))
            category = getString(R.string.举报);
        
        getBinding().titleBar.titleText.setText("意见反馈");
        getBinding().submitButton.setClickable(true);
        
        imageAdapter = new PicPreviewAdapter(this);
        imageAdapter.setOnItemsClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Removing the same position from both lists keeps them aligned; after a removal
                // fewer than three images remain, so the add button is shown again.
                imagePaths.remove(position);
                imageUrlList.remove(position);

                imageAdapter.setImageUrls(imagePaths);
                imageAdapter.notifyDataSetChanged();

                getBinding().addImageButton.setVisibility(View.VISIBLE);
            }
        });
        
        getBinding().imageRecycler.setAdapter(imageAdapter);
        
        bindListeners();
    }

    private void bindListeners() {
        getBinding().addImageButton.setOnClickListener(v -> checkStoragePermission());
        getBinding().submitButton.setOnClickListener(v -> validateAndSubmit());
    }

    /**
     * Handles the logic for submitting the feedback after validation.
     */
    private void validateAndSubmit() {
        content = getBinding().contentEdit.getText().toString();
        contact = getBinding().contactEdit.getText().toString();

        // Joins the URLs with CRLF, e.g. ["u1","u2"] becomes "u1\r\nu2"; with no images it stays
        // "".
        imageUrls = "";
        int index = 0;
        while (index < imageUrlList.size()) {
            if (index == 0) {
                imageUrls = imageUrlList.get(index);
            } else {
                imageUrls += "\r\n" + imageUrlList.get(index);
            }
            index++;

        }

        // Each check returns early with a toast while the button is still clickable, so the user
        // can correct the input and tap again.
        if (StringUtil.isEmpty(content)) {
            ToastUtils.show(this, "请留下您的反馈");
            return;
        }
        if (!TextValidator.isValid(content)) {
            ToastUtils.show(this, "请输入正确的反馈");
            return;
        }
        
        if (StringUtil.isEmpty(contact)) {
            ToastUtils.show(this, getString(R.string.请留下您的联系方式));
            return;
        }
        if (!TextValidator.isValid(contact)) {
            ToastUtils.show(this, "请输入正确的联系方式");
            return;
        }
        
        // Disabled before any async work so repeated taps cannot start a second submission; every
        // exit of submitFeedback turns it back on.
        getBinding().submitButton.setClickable(false);
        
        // Without storage permission, the config files are skipped and the feedback is sent as
        // typed.
        if (PermissionUtils.checkPermission(FeedBackActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            try {
                List<File> files = FileUtil.readfile(CommonConfig.getConfPath());

                uploadCount = 0;
                // With no files, no upload callback would ever arrive to reach the count, so
                // submission happens directly.
                if (files.size() == 0) {
                    submitFeedback();
                } else {
                    for(int i = 0; i < files.size(); i++) {
                        // Backslashes are stripped from both path and name before upload.
                        UploadManager.getInstance(FeedBackActivity.this).uploadFile(FeedBackActivity.this, files.get(i).getPath().replace("\\", ""), files.get(i).getName().replace("\\", ""), new BizCallBackListener() {
                            @Override
                            public void onFailed(String result) {
                                // Failures count as well, so one failed upload does not stall
                                // submission. Example: with 3 files where 2 succeed, submission
                                // runs after the third callback with 2 paths appended.
                                uploadCount++;
                                if (uploadCount == files.size()) {
                                    submitFeedback();
                                }
                            }

                            @Override
                            public void onSuccess(String result) {
                                uploadCount++;
                                content += " | " + FileUtil.getPath(result);
                                // 所有文件上传完成
                                if (uploadCount == files.size()) {
                                    submitFeedback();
                                }
                            }
                        });

                    }
                }
            } catch (IOException e) {
                // If the directory can't be read, feedback is still sent, just without file paths.
                e.printStackTrace();
                submitFeedback();
            }
        } else {
            submitFeedback();
        }
    }


    /**
     * Sends the feedback request to the server
     */
    private void submitFeedback() {
        // Not logged in: a dialog offers cancel or login (position 1 opens login), and the button
        // is re-enabled so the user can submit again afterwards.
        if (!UserManager.getInstance().isLogin()) {
            Utils.showTip(this, getString(R.string.您尚未登录_请先登录), getString(R.string.取消), getString(R.string.登录), new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        Utils.goLogin(FeedBackActivity.this);
                    }
                }
            });
            getBinding().submitButton.setClickable(true);
            return;
        }

        showLoadingDialog(getString(R.string.提交中));
        // Results are forwarded through the handler so that dismissing the dialog, toasting and
        // finishing happen on the handler's looper.
        new BizFeedBackRequest(this).start(getString(R.string.意见反馈), category, content, contact, imageUrls, new BizCallBackListener() {
            @Override
            public void onFailed(String result) {
                Message message = new Message();
                message.what = 2000;
                message.obj = result;
                handler.sendMessage(message);
                getBinding().submitButton.setClickable(true);
            }

            @Override
            public void onSuccess(String result) {
                handler.sendEmptyMessage(1000);
                getBinding().submitButton.setClickable(true);
            }
        });
    }

    
    /**
     * Verifies storage permission before opening the media picker
     */
    private void checkStoragePermission() {
        // Without permission, the permission flow is launched; its return under request code 1000
        // rechecks and opens the picker.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> infos = new ArrayList<>();
            infos.add(getString(R.string.存储权限用于举报_));
            ArrayList<String> temps = new ArrayList<>();
            temps.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(FeedBackActivity.this, infos, temps);
            return;
        }
        openPicker(); // Open image picker if permission granted
    }
    
    /**
     * Opens the image picker
     */
    private void openPicker() {
        Intent intent1 = new Intent();
        intent1.setClass(FeedBackActivity.this, PickerActivity.class);
        // Single-item selection, returned under request code 900.
        intent1.putExtra("select_mode", 100);
        intent1.putExtra("max_select_count", 1);
        startActivityForResult(intent1, 900);
    }

    
    /**
     * Handles images selection and permission results
     * @param requestCode The request code of the dispatched result
     * @param resultCode The result code of the dispatched result
     * @param data The intent data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 900:// Image picker result
                if (data != null) {
                    selectedMedia = data.getParcelableArrayListExtra("select_result");
                    if (selectedMedia.size() > 0) {
                        // Only the first selection is uploaded; the image is added to the preview
                        // only in onSuccess, so a failed upload leaves both lists unchanged.
                        UploadManager.getInstance(FeedBackActivity.this).uploadImage(FeedBackActivity.this, selectedMedia.get(0).path, "png", new FileUploadManager.UploadCallback() {
                            @Override
                            public void onSuccess() {
                                imagePaths.add(selectedMedia.get(0).path);

                                // A third image hides the add button, capping attachments at
                                // three.
                                if (imagePaths.size() == 3) { // Maximum of 3 images
                                    getBinding().addImageButton.setVisibility(View.GONE);
                                }

                                imageAdapter.setImageUrls(imagePaths);
                                imageAdapter.notifyDataSetChanged();

                                // The URL is read from settings after the upload completes and
                                // stored at the same index as the path.
                                String imageUrl = CommonSetting.instance().getFeedBackUrl();
                                imageUrlList.add(imageUrl);
                            }
                        });
                    }
                }
                break;

            case 1000: // Permission check result
                if (PermissionUtils.checkPermission(FeedBackActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    openPicker();
                } else {
                    ToastUtils.show(FeedBackActivity.this, getString(R.string.本功能需要SD卡写入读取权限));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cleans up resources when the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending result messages so no toast or finish runs for a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
