/*
 * Reads usage counts with command code "1117" and spends usage for the ClipboardContract aiLimit
 * calls. consumeInfo maps the reply with Gson onto ConsumeInfo, copies the limits and used counts
 * for AI writing, senior and original into the CommonSetting singleton whatever the status, then
 * reports success or a failure message. aiLimit either sends a "1043" coin-deduction request and,
 * on status "0", asks VipManager to refresh VIP info, or consumes locally through CoinManager and
 * posts a "refresh" event on RxBus. The one-argument aiLimit always takes the local path.
 */
package com.dalvilia.inppt.network.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.manager.mine.CoinManager;
import com.dalvilia.inppt.manager.pay.VipManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.mine.ConsumeInfo;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonSetting;
import com.dalvilia.inppt.utils.GsonUtils;

import java.util.HashMap;

import coinapi.ClipboardContract;

import org.json.JSONException;
import org.json.JSONObject;

public class BizGetConsumeInfoRequest implements ClipboardContract {
    Context mContext;

    public BizGetConsumeInfoRequest(Context context) {
        this.mContext = context;
    }

    public void consumeInfo(final BizGetConsumeInfoListener listener) {
        try {
            NetRequestUtil.httpRequest(mContext, "1117", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    // The reply is mapped without reading status first, so the settings below are
                    // overwritten with whatever the reply holds even when status is not "0".
                    ConsumeInfo info = new Gson().fromJson(result, ConsumeInfo.class);
                    CommonSetting.instance().setAIWriteLimit(info.aiWriteLimit);
                    CommonSetting.instance().setAIWriteNum(info.aiWriteNum);
                    CommonSetting.instance().setSeniorLimit(info.seniorLimit);
                    CommonSetting.instance().setSeniorNum(info.seniorNum);
                    CommonSetting.instance().setOriginalLimit(info.originalLimit);
                    CommonSetting.instance().setOriginalNum(info.originalNum);
                    if ("0".equals(info.status)) {
                        // A null listener is tolerated for the status-based outcomes.
                        if (listener != null) {
                            listener.onSuccess(info);
                        }
                    } else {
                        if (listener != null) {
                            // Example: status "100027" gives the fixed permission-or-upgrade text;
                            // status "5" with descinfo "x" gives "x".
                            if ("100027".equals(info.status)) {
                                listener.onFailed("请检查权限或升级版本");
                            } else {
                                listener.onFailed(info.descinfo);
                            }
                        }
                    }

                }

                @Override
                public void onFailed(String errorMsg) {
                    listener.onFailed(errorMsg);
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    listener.onFailed(errorMsg);
                }
            });
        } catch (Exception e) {
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }


    @Override
    public void aiLimit(int templateType, boolean deductGold) {
        // With deductGold the server is asked to consume: the body has the template type,
        // consumecoins 1, consumetype 1 and a fixed description, e.g.
        // {"type":3,"consumecoins":1,"descinfo":"扣除金币","consumetype":1} in some key order.
        if (deductGold) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", templateType);
            params.put("consumecoins", 1);
            params.put("descinfo", "扣除金币");
            params.put("consumetype", 1);
            String requestBody = GsonUtils.beanToJson(params);
            NetRequestUtil.httpRequest(mContext, "1043", requestBody, new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        // VIP info is refreshed only on status "0"; other statuses and parse
                        // errors end with no further action.
                        if (status.equals("0")) {
                            //获取最新权益
                            VipManager.getInstance(mContext).refreshVipInfo("", null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Failures of the deduction request are ignored, and aiLimit gives its caller no
                // result either way.
                @Override
                public void onFailed(String errorMsg) {

                }
            });
        } else {
            // Without deductGold nothing is sent from here: CoinManager consumes a coin, then a
            // "refresh" event with payload "userinfo" is posted for RxBus subscribers.
            CoinManager.getInstance().consumeCoin();
            RxBus.get().post("refresh", new EventPayload("userinfo"));
        }
    }


    @Override
    public void aiLimit(int templateType) {
        aiLimit(templateType, false);
    }

    /**
     * Result callback for consumeInfo; onFailed receives the server descinfo, the fixed message or
     * the network_error string.
     */
    public interface BizGetConsumeInfoListener {
        void onSuccess(ConsumeInfo info);

        void onFailed(String message);
    }
}
