/*
 * Checks that the file exists, then that WeChat is installed, then sends a file message to a
 * WeChat chat; each failed check shows a toast and returns false. getInstance and with both build
 * a new object bound to the given screen, so nothing is shared between calls.
 */
package com.dalvilia.inppt.manager.mine;

import android.app.Activity;
import android.widget.Toast;

import com.dalvilia.inppt.network.bean.RecordData;
import com.dalvilia.inppt.utils.CommonConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Hands a saved file (RecordData.txtFileName in the works folder) to WeChat as a file message.
 * Without WeChat installed it says so.
 */
public class ShareManager {
    public enum ShareType {
        ExportToWX
    }

    private final Activity activity;

    private ShareManager(Activity activity) {
        this.activity = activity;
    }

    public static ShareManager getInstance(Activity activity) {
        return new ShareManager(activity);
    }

    public static ShareManager with(Activity activity) {
        return new ShareManager(activity);
    }

    /** Returns whether the file reached WeChat. */
    public boolean share(ShareType type, RecordData data) {
        // The path is the works folder joined with the record's file name; isFile() also rejects a
        // directory with that name.
        File file = new File(CommonConfig.getWorksPath(), data.getTxtFileName());
        if (!file.isFile()) {
            Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A WeChat API object is made on each share, and the installed check must pass before
        // sendReq is tried.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }
        WXFileObject fileObject = new WXFileObject();
        fileObject.filePath = file.getAbsolutePath();
        WXMediaMessage message = new WXMediaMessage(fileObject);
        message.title = file.getName();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes the transaction tag differ from one send to the
        // next.
        req.transaction = "file" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession targets a chat rather than Moments; true from sendReq means WeChat
        // accepted the request, not that the user sent it.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
