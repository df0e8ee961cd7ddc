package com.dalvilia.inppt.aiui.activity.mine;

import binding.ActivityLogBinding;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.LogUtils;

import java.io.File;

public class LogActivity extends BaseVBActivity<ActivityLogBinding> {

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.toolbar);
        setTitleText("日志");
        
        bindButtons();
    }
    
    /**
     * Binds the click listeners for the buttons.
     */
    private void bindButtons() {
        getBinding().debugButton.setOnClickListener(v -> shareFile(LogUtils.alFilePath, "debug.txt"));
        getBinding().logButton.setOnClickListener(v -> shareFile(LogUtils.sFilePath, "log.txt"));
        
        getBinding().clearButton.setOnClickListener(v -> {
            // Check if debug log file exists and delete it
            if (FileUtil.isExist(LogUtils.alFilePath))
                FileUtil.delFile(LogUtils.alFilePath);
        
            // Check if general log file exists and delete it
            if (FileUtil.isExist(LogUtils.sFilePath))
                FileUtil.delFile(LogUtils.sFilePath);
        
            // Notify user that logs have been cleared
            ToastUtils.show(this, "日志已清除!");
        });
    }

    /**
     * Shares a file through WeChat using the specified file path
     * @param filepath The path of the file to share
     * @param filename A label for the file; not used
     */
    private void shareFile(String filepath, String filename) {
        File file = new File(filepath);
        
        if (!file.exists()) {
            ToastUtils.show(this, "文件不存在");
            return;
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        
        // Content URI through the app's FileProvider
        Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        
        share.putExtra(Intent.EXTRA_STREAM, fileUri); // The file to share
        
        // Set MIME type
        share.setType("text/plain");
        
        // Start in a new task
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // Set category
        share.addCategory(Intent.CATEGORY_DEFAULT);
        
        // Set WeChat package name
        share.setPackage("com.tencent.mm");
        
        // Target WeChat's share screen
        share.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        
        startActivity(share);
    }

}
