/*
 * refreshVipInfo is the only entry point. With nobody signed in, it clears both stored fields and
 * reports false at once, without a request. Otherwise it sends 1091 and compares the answer with
 * the stored values before overwriting them, so "vip" is posted after every parsed answer and
 * "userinfo" only on a change. A non-null listener is told exactly once: true only when vipstatus
 * is "1", and false on a parse or network failure.
 */
package com.dalvilia.inppt.manager.pay;

import android.content.Context;

import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonSetting;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONObject;

/**
 * Reads the signed-in user's membership from the server (command 1091: vipstatus "1" for a member,
 * vipendtime "yyyy-MM-dd HH:mm:ss") into CommonSetting, which ChargeManager.isVip() reads; then
 * tells the screens ("vip", and "userinfo" when it changed). Signed out, the membership is cleared.
 */
public class VipManager {
    private static VipManager instance;
    private final Context context;

    public interface OnVipInfoListener {
        void onResult(boolean isVip);
    }

    private VipManager(Context context) {
        // Falls back to the given context when getApplicationContext() returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized VipManager getInstance(Context context) {
        if (instance == null) {
            instance = new VipManager(context);
        }
        return instance;
    }

    public void refreshVipInfo(String reason, OnVipInfoListener listener) {
        // isLogin reads the shared static UserManager.userId, so a logout takes effect here at
        // once.
        if (!UserManager.getInstance().isLogin()) {
            CommonSetting.instance().setVipStatus("");
            CommonSetting.instance().setVipEndTime("");
            if (listener != null) listener.onResult(false);
            return;
        }
        NetRequestUtil.httpRequest(context, "1091", "{}", new BizCallBackListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject json;
                try {
                    json = new JSONObject(content);
                } catch (Exception e) {
                    // Unparsable JSON leaves the stored membership as it was and posts nothing.
                    if (listener != null) listener.onResult(false);
                    return;
                }
                // optString gives "" for a missing key, so an answer without vipstatus stores ""
                // and counts as not a member.
                String status = json.optString("vipstatus");
                String endTime = json.optString("vipendtime");
                // Example: stored "1" with end time T1, server answers "1" with T2, so changed is
                // true; an identical pair gives false and only "vip" is posted.
                boolean changed = !status.equals(CommonSetting.instance().getVipStatus()) || !endTime.equals(CommonSetting.instance().getVipEndTime());
                CommonSetting.instance().setVipStatus(status);
                CommonSetting.instance().setVipEndTime(endTime);
                RxBus.get().post("refresh", new EventPayload("vip"));
                if (changed) RxBus.get().post("refresh", new EventPayload("userinfo"));
                if (listener != null) listener.onResult("1".equals(status));
            }

            @Override
            public void onFailed(String msg) {
                // A network failure keeps the stored membership and only reports false.
                if (listener != null) listener.onResult(false);
            }
        });
    }
}
