/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the intent to the API, which calls
 * back onReq or onResp. Only the first response per instance is processed: a mini-program launch
 * result with extra data is posted on RxBus under "refresh" together with the stored caller type.
 * FileUploadManager is attached in onCreate and detached in onDestroy, tying it to this activity's
 * lifetime.
 */
package com.dalvilia.inppt.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.inppt.manager.mine.FileUploadManager;
import com.dalvilia.inppt.rxbus.ResultEvent;
import com.dalvilia.inppt.utils.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity  {

    private IWXAPI api;
    private boolean handled = false;// 标记是否已处理过回调。
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
        FileUploadManager.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUploadManager.detach();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this newer intent before the API dispatches it to
        // this handler.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Later responses on this instance return here without reaching super.onResp, including
        // those arriving through onNewIntent.
        if (handled) {
            return;
        }
        handled = true;

        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){ // 小程序
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;

            // No event is posted when extMsg is null; the caller type falls back to an empty
            // string if it was never stored.
            if(extraData != null){
                String caller_type = (String) SPUtils.get("CALLER_TYPE", "");
                RxBus.get().post("refresh",new ResultEvent(extraData, caller_type));
            }
        } else {
            resp.getType();
        }
        super.onResp(resp);
    }
}
