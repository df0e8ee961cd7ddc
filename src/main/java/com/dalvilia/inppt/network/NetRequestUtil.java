/*
 * Sends JSON POST requests to the app's API and reports each outcome through a BizCallBackListener
 * on the Android main thread. httpRequest checks a status field and retries transport failures.
 * extractRequest first screens params against a cached sensitive word, then reads a ChatInfo
 * reply, updating BanManager's word list and ban record and sending the user to login or the VIP
 * screen when needed. Both methods report "500" and skip the request when Utils.isHasNet is false.
 * The static OLD_PARAMS and BanManager's cached words are shared across calls.
 */
package com.dalvilia.inppt.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.fenvero.common.utils.TimeUtils;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.manager.bean.BanInfo;
import com.dalvilia.inppt.manager.mine.BanManager;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.ChatInfo;
import com.dalvilia.inppt.network.bean.ppt.IllegalBean;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class NetRequestUtil {

    /**
     * Set to the params of the latest extractRequest call; shared by all callers because it is
     * static.
     */
    private static String OLD_PARAMS = "";

    public static void httpRequest(Context mContext, String sc, String params, final BizCallBackListener listener) {
        // Starts at attempt 0 so the full retry budget below is available.
        httpRequest(mContext, sc, params, 0, listener);
    }

    @SuppressLint("CheckResult")
    public static void httpRequest(Context mContext, String sc, String params, int repeat, final BizCallBackListener listener) {
        if (Utils.isHasNet(mContext)) {
            // The t query value changes on every call, so each retry is sent with its own
            // timestamp; params must be a JSON object string because it is parsed into a HashMap.
            RxHttp.postJson("/ppt/api.php?c=" + sc + "&v=3.0&a=andinppt&t=" + TimeUtils.currentMillis()).
                    add("cmd", RxHttpUtils.getBaseCmdStr(sc)).
                    add("param", GsonUtils.jsonToBean(params, HashMap.class))
                    .toObservableString()//异步方式
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        try {
                            // For command 1106 the raw body goes straight to onSuccess without
                            // reading status, so a non-JSON body is accepted there.
                            if (sc.equals("1106")) {
                                listener.onSuccess(s);
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(s);
                            // getString throws JSONException when status or descinfo is absent,
                            // and that case lands in the catch below.
                            if (jsonObject.getString("status").equals("0")) {
                                listener.onSuccess(s);
                            } else {
                                listener.onFailed(jsonObject.getString("descinfo"));//msg
                            }
                        } catch (JSONException e) {
                            listener.onFailed("数据获取失败");//失败
                            e.printStackTrace();
                        }
                    }, throwable -> {
                        // repeat counts prior retries: starting from 0, attempts 0 through 5 all
                        // run, so six requests are made before the "999" failure.
                        if (repeat < 5) {
                            httpRequest(mContext, sc, params, repeat + 1, listener);
                        } else {
                            listener.onFailed("999", "数据获取失败");
                        }
                    });
        } else {
            //没有网络,请联网
            listener.onFailed("500", "没有网络,请联网");
        }
    }


    private static final int MAX_REPEAT_TIMES = 5;

    @SuppressLint("CheckResult")
    public static void extractRequest(Context mContext, String sc, String params, int repeat, final BizCallBackListener listener) {
        // Recorded before the network check, so it updates even when the call fails offline.
        OLD_PARAMS = params;
        if (Utils.isHasNet(mContext)) {
            if (BanManager.getInstance().hasSensitiveWords()) {
                // Only the first cached word is tested; for example, with cached ["abc","xyz"],
                // params containing only "xyz" are still sent.
                if (!BanManager.getInstance().getSensitiveWords().isEmpty() && params.contains(BanManager.getInstance().getSensitiveWords().get(0))) {
                    Toaster.show(String.format("请检查敏感词[%s]", BanManager.getInstance().getSensitiveWords().get(0)));
                    listener.onFailed("");
                    return;
                }
            }
            RxHttp.postJson("/tools/api/c=" + sc + "&v=3.0&t=" + TimeUtils.currentMillis() + "&a=andinppt")
                    .setDomainToStreamUrlIfAbsent() //检测是否忘记设置域名了
                    .add("cmd", RxHttpUtils.getPptCmdStr(sc))
                    .add("param", GsonUtils.jsonToBean(params, HashMap.class))
                    .toObservableString()//异步方式
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        try {
                            ChatInfo chatInfo = GsonUtils.jsonToBean(s, ChatInfo.class);
                            if (chatInfo != null) {
                                // A message that mentions illegalTexts is itself JSON; its word
                                // list replaces the cache and is passed to onFailed with code
                                // "200".
                                if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                                    IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                    List<String> sensitiveWords = illegalBean.getIllegalTexts();
                                    BanManager.getInstance().setSensitiveWords(sensitiveWords);
                                    listener.onFailed("200", sensitiveWords);
                                    return;
                                }
                                if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                                    BanManager.getInstance().setSensitiveWords(chatInfo.data.getIllegalTexts());
                                    listener.onFailed("200", chatInfo.data.getIllegalTexts());
                                    return;
                                } else {
                                    // Clearing the cache here lets the next call pass the
                                    // pre-check once the server stops flagging words.
                                    BanManager.getInstance().setSensitiveWords(new ArrayList<>());
                                }
                                if (chatInfo.code == 406) {
                                    listener.onFailed("");
                                    // onFailed has already run by this line; mContext must be an
                                    // Activity here and on the login branch, or the cast throws
                                    // and the catch reports onFailed("").
                                    BanManager.getInstance().recordViolationAndShow((Activity) mContext, UserManager.loadUser().userKey);
                                    return;
                                } else if ("次数已用完".equals(chatInfo.message)) {
                                    // No return follows this branch, so the code check below still
                                    // sends onFailed(message) unless code is 200.
                                    if (!ChargeManager.getInstance().isVip()) {
                                        Toaster.show(R.string.trial_procedure);
                                        mContext.startActivity(new Intent(mContext, VipCenterActivity.class));
                                    } else {
                                        Toaster.show(chatInfo.message);
                                    }
                                } else if ("用户id不存在".equals(chatInfo.message)) {
                                    Utils.goLogin((Activity) mContext);
                                    listener.onFailed("您尚未登录，请先登录!");
                                    return;
                                }
                                if (chatInfo.code == 200) {
                                    listener.onSuccess(s);
                                } else {
                                    listener.onFailed(chatInfo.message);
                                }
                            } else if (AppConfig2.isInitialized) {
                                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserManager.loadUser().userKey);
                                AppConfig2.isInitialized = false;
                                if (banInfo != null) {
                                    BanManager.getInstance().removeBanInfo(UserManager.loadUser().userKey);
                                    // Posts on the "refresh" tag so subscribers reload user info
                                    // after the stored ban record is removed.
                                    RxBus.get().post("refresh", new EventPayload("userinfo"));
                                }
                                listener.onSuccess(s);
                            } else {
                                listener.onSuccess(s);
                            }

                        } catch (Exception e) {
                            listener.onFailed("");
                            e.printStackTrace();
                        }
                    }, e -> listener.onFailed("不支持此平台,数据获取失败"));
        } else {
            //没有网络,请联网
            listener.onFailed("500", "没有网络,请联网");
        }
    }
}
