/*
 * Lets the user pick one image, checks it with a remote image-review service, previews it, and
 * then writes a copy in the format chosen from a grid (JPEG, PNG or WEBP) into the works folder
 * and registers it with the media store. The flow runs from a select tap to openPicker, then
 * onActivityResult, encodeImageBase64, startCensor, requestCensor and finally a handler message
 * that shows the preview. The convert tap goes from onConvertClick to convertImage.
 * selectedMediaList and backupMediaList are shared across these steps, so a rejected or failed
 * review falls back to the last accepted image.
 */
package com.dalvilia.inppt.aiui.activity.tools;

import app.binding.ImageFormatConvertBinding;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.aip.util.Base64Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.tools.FormatAdapter;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.ImgCensor;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.tools.BdApiRequest;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.ImageConvertUtil;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.Utils;
import config.AppConfig;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

//图片格式转换
public class ImageFormatConvertActivity extends BaseVBActivity<ImageFormatConvertBinding> {


    /**
     * Holds the formats read from AppConfig; onConvertClick reads its selected name to decide the
     * output extension.
     */
    private FormatAdapter formatAdapter;

    private String convertMode = "PPTToOther";

    /**
     * The current pick, set in onActivityResult before the review finishes; only index 0 is ever
     * used, since the picker allows one item.
     */
    ArrayList<Media> selectedMediaList;
    /**
     * Last selection that passed review; it shares the same list reference as selectedMediaList
     * after a pass, so a later rejection can restore it.
     */
    ArrayList<Media> backupMediaList;

    //最大选择文件大小
    private long maxSelectSize = 5 * 1024 * 1024;


    /**
     * Request code 900 is what onActivityResult matches to read "select_result"; maxSelectSize is
     * 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    private void openPicker() {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);//设置选择类型
        intent.putExtra("max_select_count", 1);  //设置最大选择数
        intent.putExtra("max_select_size", maxSelectSize);//设置最大选择文件大小
        startActivityForResult(intent, 900);
    }

    //图片合规检测
    private void startCensor(String url) {
        showLoadingDialog("图片检测中...");
        // Two-step request: first fetch an access token, then requestCensor uses it. The loading
        // dialog stays up until the censor result arrives or a step fails.
        new BdApiRequest(this).requestImgToken(new BizCallBackListener() {
            @Override
            public void onSuccess(String res) {
                requestCensor(res, url);
            }

            @Override
            public void onFailed(String msg) {
                dismissLoadingDialog();
                showToast("图片检测失败，请稍后重试");
            }
        });
    }

    private void requestCensor(String accessToken, String url) {
        new BdApiRequest(this).requestImgCensor(accessToken, url, new BizCallBackListener() {
            @Override
            public void onSuccess(String res) {
                ImgCensor media = new Gson().fromJson(res, ImgCensor.class);
                // Only an exact conclusion match counts as a pass; any other conclusion, including
                // a missing one, takes the reject branch.
                if ("合规".equals(media.conclusion)) {
                    // Records the accepted list, then hands preview display to messageHandler,
                    // which also dismisses the dialog.
                    backupMediaList = selectedMediaList;
                    messageHandler.sendEmptyMessage(1000);
                } else {
                    // Reject: drop the new pick and fall back to the previously accepted list, or
                    // leave it null if nothing was accepted yet, so convert then asks for an
                    // upload.
                    selectedMediaList = null;
                    if (backupMediaList != null) {
                        selectedMediaList = backupMediaList;
                    }
                    dismissLoadingDialog();
                    showToast("图片存在违规内容,请重新上传!");
                }
            }

            @Override
            public void onFailed(String msg) {
                // Network failure likewise reverts to the last accepted selection, or null.
                selectedMediaList = backupMediaList;
                dismissLoadingDialog();
                showToast("图片检测失败，请稍后重试");
            }
        });
    }


    //创建并初始化adapter
    private void initAdapter() {
        formatAdapter = new FormatAdapter();
        formatAdapter.setList(AppConfig.getInstance().getFormatList());
        // Preselects the first format so getSelectedName has a value even if the user never taps
        // the grid.
        formatAdapter.setSelectedIndex(0);
        formatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                formatAdapter.updateSelection(position);
            }
        });

        // Four columns per row.
        getBinding().formatRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        getBinding().formatRecyclerView.setAdapter(formatAdapter);
    }

    /**
     * 将图片转换成Base64编码
     *
     * @param imgFilePath 待处理图片
     * @return URL编码后的Base64字符串，读取失败返回null
     */
    public static String encodeImageBase64(String imgFilePath) {
        // Decodes the file to a Bitmap and re-encodes it as JPEG at quality 70, so the uploaded
        // data is always JPEG whatever the source format. The Base64 text is then URL-encoded for
        // use in a form body. On IOException it prints the trace and returns null.
        byte[] data = null;
        // 读取图片字节数组
        Bitmap bitmap = null;
        try {
            File file = new File(imgFilePath);
            FileInputStream instream = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(instream);
            instream.close();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            data = baos.toByteArray();
            // 对字节数组Base64编码

            return URLEncoder.encode(Base64Util.encode(data), "UTF-8");//返回URL编码后的Base64字符串
        } catch (IOException e) {
            e.printStackTrace();
        } finally {//回收Bitmap
            // Runs on both the return and the error path, freeing the decoded pixels once they are
            // compressed.
            if (null != bitmap) {
                bitmap.recycle();
            }
        }
        return null;
    }

    //开始转档
    private void onConvertClick() {
        //检查登录
        if (!UserManager.getInstance().isLogin()) {
            // Checks run in order: login, then VIP, then selection; each one that fails stops the
            // conversion.
            Utils.goLogin(this);
            return;
        }
        //检查会员
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(this, "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        Utils.goVipCenter(ImageFormatConvertActivity.this, 0);
                        // Only the second button (position 1) opens the VIP center, and it also
                        // closes this screen.
                        finish();
                    }
                }
            });
            return;
        }


        // Covers both no pick yet and a pick that was reverted to null after review.
        if (selectedMediaList == null || selectedMediaList.isEmpty()) {
            showToast("请上传图片");
            return;
        }
        showLoadingDialog("转换中...");

        String fileFormat = formatAdapter.getSelectedName();

        String fileName = "";
        // The extension decides the converter. "JPG" and "JPEG" both give "<millis>play.jpeg", and
        // "PNG" gives "<millis>play.png". Any other name leaves fileName empty, so convertImage
        // matches no branch and reports failure.
        if (fileFormat.equals("JPG") || fileFormat.equals("JPEG")) {
            fileName = System.currentTimeMillis() + "play.jpeg";
        } else if (fileFormat.equals("PNG")) {
            fileName = System.currentTimeMillis() + "play.png";
        } else if (fileFormat.equals("WEBP")) {
            fileName = System.currentTimeMillis() + "play.webp";
        }


        //开始转换
        convertImage(selectedMediaList.get(0).path, fileName);

    }

    private void convertImage(String filePath, String newFile) {
        // Output goes into the works folder under the timestamped name, so repeated conversions do
        // not overwrite each other.
        File outputFile = new File(CommonConfig.getWorksPath(), newFile);

        // Stays false when the name has none of the three extensions. The conversion runs
        // synchronously before the dialog is dismissed.
        Boolean flag = false;
        if (newFile.endsWith(".jpeg")) {
            flag = ImageConvertUtil.convertToJpeg(filePath, outputFile.getAbsolutePath());
        } else if (newFile.endsWith(".png")) {
            flag = ImageConvertUtil.convertToPng(filePath, outputFile.getAbsolutePath());
        } else if (newFile.endsWith(".webp")) {
            flag = ImageConvertUtil.convertToWebp(filePath, outputFile.getAbsolutePath());
        }


        dismissLoadingDialog();
        if (flag) {
            // The media store path is built by joining the works path and the name as strings,
            // unlike outputFile above.
            FileUtil.saveToMediaStore(this, CommonConfig.getWorksPath() + newFile, "image/*");
            showToast("文件已添加到相册！");
        } else {
            showToast("保存失败");
        }

    }

    //添加相关事件监听处理
    private void bindListeners() {
        //选择图片
        getBinding().selectImageView.setOnClickListener(v -> {
            // Without the storage permission, the user is sent to a permission screen with a
            // matching rationale text. Otherwise the picker opens directly.
            if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> permissionList = new ArrayList<>();
                permissionList.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");

                ArrayList<String> permissionArr = new ArrayList<>();
                permissionArr.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                Utils.goPermission(this, permissionList, permissionArr);
            } else {
                openPicker();
            }
        });


        //重新选择图片
        getBinding().previewLayout.setOnClickListener(v -> {
            // Same gate as the select button, so tapping the preview lets the user pick a
            // different image.
            if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> permissionList = new ArrayList<>();
                permissionList.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");

                ArrayList<String> permissionArr = new ArrayList<>();
                permissionArr.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                Utils.goPermission(this, permissionList, permissionArr);
            } else {
                openPicker();
            }
        });

        //点击转换
        getBinding().convertButton.setOnClickListener(v -> {
            onConvertClick();
        });
    }


    /**
     * Created with no explicit Looper, so it is bound to the thread that builds the activity,
     * which lets the network callbacks update views through it.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Message 1000 is sent only after a passed review. It swaps the select placeholder for
            // the preview of the accepted image.
            if (msg.what == 1000) {
                dismissLoadingDialog();
                getBinding().selectImageView.setVisibility(View.GONE);
                getBinding().previewLayout.setVisibility(View.VISIBLE);
                ImageLoader.with(ImageFormatConvertActivity.this).LliL().load(selectedMediaList.get(0).path).into(getBinding().previewImage);
            }
            return false;
        }
    });

    @Override
    public void showLoadingDialog(String title) {
        // Posted to the UI thread because network callbacks may call it off the main thread. When
        // called on the UI thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One dialog is reused: it is created on first use, and later calls only change
                // its title before showing it again.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(ImageFormatConvertActivity.this, title, new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The confirm button closes the dialog and also runs the base class's
                            // dismiss logic.
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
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

    @Override
    protected void initView() {
        //状态栏处理
        initImmersionBar(getBinding().titleBar.titleLayout, true, true);

        setTitleText("图片格式转换");
        //初始化适配器
        initAdapter();
        //绑定全部监听事件
        bindListeners();



    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("requestCode = " + requestCode + ";resultCode = " + resultCode);

        // The picker's result code is not checked; any result with data is read. If the returned
        // list is empty, the earlier selection is kept and reviewed again.
        if (requestCode == 900 && data != null) {
            ArrayList<Media> selectedList = data.getParcelableArrayListExtra("select_result");

            //获取选中媒体列表
            if (selectedList != null && !selectedList.isEmpty()) {
                selectedMediaList = selectedList;
            }

            if (null != selectedMediaList && !selectedMediaList.isEmpty()) {
                // Sends the Base64 of the recompressed image, not a file path, as the censor
                // input.
                String base64 = encodeImageBase64(selectedMediaList.get(0).path);

                startCensor(base64);
            }

        } else if (requestCode == 1000) {
            // Request code 1000 is the return from the permission screen; the picker opens only if
            // the permission is now granted.
            if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {//再次检查SD卡权限
                openPicker();
            } else {
                showToast("本功能需要SD卡写入读取权限");
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
