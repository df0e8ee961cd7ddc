/*
 * Sends one POST to the given API port with a base block, a cmd string and params, using a
 * dedicated OkHttp client, and returns the Disposable so the caller can cancel it. Replies arrive
 * on the main thread; code "0" leads to onSuccess with the raw body, and anything else leads to
 * onFailed with the server message or a fixed text.
 */
package com.dalvilia.inppt.network;

import android.content.Context;
import android.text.TextUtils;

import com.dalvilia.inppt.AppConfig;
import com.dalvilia.inppt.network.bean.mine.CheckRsp;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.LogUtils;
import com.dalvilia.inppt.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.RxHttpJsonParam;

/**
 * V9.1版本接口
 */

public class RightsInterestsRequest {


    public static Disposable http(Context mContext, String apiPort, String sc, Map<String, Object> params, final BizCallBackListener listener) {
        // Stays null when there is no network, so callers must null-check it before disposing.
        Disposable subscription = null;
        if (Utils.isHasNet(mContext)) {
            // Assembly is disabled for this request, and the biz domain is prepended only when
            // apiPort carries no host of its own.
            RxHttpJsonParam rxHttpJsonParam = RxHttp.postJson(apiPort + "/c=" + sc + "&v=9.1&a=andinppt&t=" + AppConfig.getInstance().getCurrentTime()).setAssemblyEnabled(false)
                    .setDomainToBizUrlIfAbsent()//带默认域名
                    .setOkClient(RxHttpUtils.getOkHttpClientV9())
                    .add("base", RxHttpUtils.getBaseV9())
                    .add("cmd", RxHttpUtils.getBaseCmdStr(sc));
            // params is sent as given, unlike NetRequestUtil, which parses a JSON string first.
            rxHttpJsonParam.add("param", params);
            subscription = rxHttpJsonParam.toObservableString()//异步方式
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        try {
                            if (TextUtils.isEmpty(s)) {
                                listener.onFailed("获取数据失败");
                                return;
                            }
                            // Every non-empty body is written to the log file before it is parsed.
                            LogUtils.saveLogFile2("V9.0接口----\n" + s);
                            CheckRsp response = GsonUtils.jsonToBean(s, CheckRsp.class);
                            if (response != null && "0".equals(response.getCode())) {
                                listener.onSuccess(s);
                            } else {
                                listener.onFailed(response != null ? response.getMsg() : "获取数据失败");
                            }

                        } catch (Exception e) {
                            try {
                                // e.getMessage() may be null; the inner catch only handles an
                                // exception thrown by the listener itself.
                                listener.onFailed(e.getMessage());//失败
                            } catch (Exception e1) {
                                listener.onFailed("");
                                e1.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        // The listener receives two failure callbacks, the coded one first; the
                        // no-network branch does the same.
                        listener.onFailed("999", "数据获取失败");//失败
                        listener.onFailed("数据获取失败");//失败
                    });
        } else {
            //没有网络,请联网
            listener.onFailed("500", "没有网络,请联网");
            listener.onFailed("没有网络,请联网");
        }
        return subscription;
    }


}
