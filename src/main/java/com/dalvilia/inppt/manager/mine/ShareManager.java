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
 * Shares a file of the works folder. ExportToWX sends it to a WeChat chat as a file message; when
 * WeChat is not installed the user is told so and nothing is sent.
 */
public class ShareManager {

    public enum ShareType { ExportToWX }

    private final Activity activity;

    private ShareManager(Activity activity) {
        this.activity = activity;
    }

    public static ShareManager getInstance(Activity activity) {
        return new ShareManager(activity);
    }

    public void share(ShareType type, RecordData data) {
        File file = new File(CommonConfig.getWorksPath(), data.getTxtFileName());
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "未安装微信，文件已保存到：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXFileObject(file.getAbsolutePath()));
        message.title = file.getName();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "file" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
