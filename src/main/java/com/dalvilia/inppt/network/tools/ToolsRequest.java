/*
 * Builds encrypted JSON POST requests to several tool-service endpoints and hands the raw response
 * text to an OnToolsListener on the main thread. Each public request method chooses a base URL, a
 * command name and a numeric code, then calls one of two builders. sendCommonRequest uses v=9.0,
 * fillBaseParams and CatEncryptionUtil keyed by the c, a and t values read back from the finished
 * URL. sendCommonRequest_4_0 uses v=4.0, fillBaseParams_4_0 and Base64DES keyed by c alone. Every
 * request goes through one lazily built OkHttpClient held by a singleton, and each send stores its
 * cancel handle in mEventSource so removeEventListener can stop it.
 */
package com.dalvilia.inppt.network.tools;

import okhttp3.sse.EventSource;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.fenvero.common.utils.TimeUtils;
import com.dalvilia.inppt.AppConfig;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.interfaces.tools.OnToolsListener;
import com.dalvilia.inppt.network.mine.EventCallRequest;
import com.dalvilia.inppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.inppt.utils.Base64DES;
import logging.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ToolsRequest {

    // 常量定义
    public static final String BASE_URL = "https://server.example/tools/document/api/";
    public static final String CHAT_TOOLS_URL = "https://server.example/chat/api/";
    public static final String WPS_TOOLS_URL = "https://server.example/tools/wps/api/";
    public static final String OSS_TOOLS_URL = "https://server.example/tools/account/api/";

    /**
     * Holds only the handle of the most recent send; each new request replaces it without
     * cancelling the earlier one.
     */
    private EventSource mEventSource;
    /**
     * Created on the first send by initOkHttpClient and reused afterwards, so every request shares
     * its dispatcher and connection pool.
     */
    private OkHttpClient mOkHttpClient; // OkHttpClient实例
    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private volatile static ToolsRequest instance = null;
    private Context mContext;
    /**
     * OkHttp invokes callbacks on its own worker threads, so every listener call is posted through
     * this main-looper Handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()); // 主线程Handler

    private ToolsRequest() {
        mContext = BaseApplication.getInstance();
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second check
     * inside the lock stops two racing threads from each creating one.
     */
    public static ToolsRequest getInstance() {
        if (instance == null) {
            synchronized (ToolsRequest.class) {
                if (instance == null) {
                    instance = new ToolsRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化OkHttpClient实例
     */
    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            // Each phase may wait up to 180 seconds, and the pool keeps up to 20 idle connections
            // for 5 minutes.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
    }

    public EventSource getEventSource() {
        return mEventSource;
    }

    /**
     * Cancels the stored handle and then every queued or running call on the shared client,
     * including calls whose handles were already overwritten; OkHttp reports cancelled calls
     * through onFailure, so listeners may receive onFailed.
     */
    public void removeEventListener() {
        if (mEventSource != null) {
            mEventSource.cancel();
            mEventSource = null;
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * The code string travels as c in the URL and also serves as an input to the body encryption,
     * so it must match what the server expects for this command.
     */
    public EventSource requestWordConvert(HashMap<String, Object> hashMap,
                                          OnToolsListener callBackListener) {
        return sendCommonRequest(BASE_URL, "wordConvert", "17402", hashMap,
                callBackListener);
    }


    public EventSource requestWordToImgConvert(HashMap<String, Object> hashMap,
                                               OnToolsListener callBackListener) {
        return sendCommonRequest(BASE_URL, "wordToImgConvert", "17403", hashMap,
                callBackListener);
    }

    public EventSource requestPdfConvert(HashMap<String, Object> hashMap,
                                         OnToolsListener callBackListener) {
        return sendCommonRequest(BASE_URL, "pdfConvert", "17400", hashMap,
                callBackListener);
    }

    public EventSource requestAigcText(HashMap<String, Object> hashMap,
                                                  OnToolsListener callBackListener) {
        // Only this request uses the 4.0 path, with its own base fields and encryption.
        return sendCommonRequest_4_0(CHAT_TOOLS_URL, "aigcText", "1113", hashMap,
                callBackListener);
    }


    public EventSource requestWpsPdfConvert(HashMap<String, Object> hashMap,
                                                OnToolsListener callBackListener) {
        return sendCommonRequest(WPS_TOOLS_URL, "wpsPdfConvert", "17429", hashMap,
                callBackListener);
    }

    public EventSource requestWpsConvert2Jpg(HashMap<String, Object> hashMap,
                                                OnToolsListener callBackListener) {
        return sendCommonRequest(WPS_TOOLS_URL, "wpsConvert2Jpg", "17432", hashMap,
                callBackListener);
    }

    public EventSource requestWpsConvert2Pdf(HashMap<String, Object> hashMap,
                                                OnToolsListener callBackListener) {
        return sendCommonRequest(WPS_TOOLS_URL, "wpsConvert2Pdf", "17431", hashMap,
                callBackListener);
    }
    public EventSource requestOssCredential(HashMap<String, Object> hashMap,
                                            OnToolsListener callBackListener) {
        return sendCommonRequest(OSS_TOOLS_URL, "getOssCredential", "17601", hashMap,
                callBackListener);
    }

    private EventSource sendCommonRequest(String baseUrl, String cmd, String c, HashMap<String, Object> hashMap,
                                          OnToolsListener callBackListener) {
        // The current time goes into t, so each URL is unique, and sendRequest parses c, a and t
        // back out of this same string; URL and body must therefore come from one call.
        String url = RxHttpUtils.url(baseUrl + "c=" + c + "&v=9.0&a=YOUR_APP_ID" + "&t=" + TimeUtils.currentMillis());
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        // Base fields are filled before the caller's map is merged into param; a null hashMap
        // makes putAll throw NullPointerException.
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(hashMap);
        Logger.log("eventRequest", new Object[]{c + ": " + cmd});
        return sendRequest(url, eventRequest, callBackListener);
    }

    private EventSource sendCommonRequest_4_0(String baseUrl, String cmd, String c, HashMap<String, Object> hashMap,
                                          OnToolsListener callBackListener) {
        // Same URL shape as the 9.0 builder, except v=4.0; only c from it is later used for
        // encryption.
        String url = RxHttpUtils.url(baseUrl + "c=" + c + "&v=4.0&a=YOUR_APP_ID" + "&t=" + TimeUtils.currentMillis());
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams_4_0(eventRequest.getBase());
        eventRequest.getParam().putAll(hashMap);
        Logger.log("eventRequest", new Object[]{c + ": " + cmd});
        return sendRequest_4_0(url, eventRequest, callBackListener);
    }

    /**
     * 发送请求的方法，处理实际的网络请求
     */
    private EventSource sendRequest(String url, EventCallRequest params, OnToolsListener callBackListener) {
        // 提取URL中的参数用于加密
        String cParam = extractParamFromUrl(url, "c");
        // The values are read from the URL returned by RxHttpUtils.url rather than from the
        // arguments, so the encryption matches what is actually sent; a missing parameter becomes
        // an empty string.
        String aParam = extractParamFromUrl(url, "a");
        String tParam = extractParamFromUrl(url, "t");
        
        // The whole EventCallRequest, meaning cmd, base and param, is serialized and then
        // encrypted as one string.
        String jsonParams = new Gson().toJson(params);
        String encryptedParams = CatEncryptionUtil.encrypt(jsonParams, cParam, aParam, tParam);
        Logger.debug(cParam + "--" + encryptedParams);
        initOkHttpClient(); // 确保OkHttpClient实例已初始化
        // The encrypted string is sent as the body even though it is labelled application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encryptedParams);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // 执行请求
        Call call = mOkHttpClient.newCall(request);
        // This handle only exposes cancel and the request; cancel goes straight to the OkHttp
        // call, which then ends in onFailure.
        EventSource task = new EventSource() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public Request request() {
                return call.request();
            }
        };
        // enqueue returns at once, and each outcome later posts a single listener call: onSuccess
        // with the body, or onFailed for an IO error, a non-2xx code, a null body or any exception
        // while reading.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.debug("onFailure: " + e.getMessage());
                // 请求失败回调，通知主线程
                mainHandler.post(callBackListener::onFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read fully on this worker thread, because the finally block
                        // closes it before the posted runnable runs.
                        String responseBody = response.body().string();
                        Logger.debug("Response length: " + responseBody.length());
                        // 请求成功，通知主线程处理结果
                        mainHandler.post(() -> callBackListener.onSuccess(responseBody));
                    } else {
                        Logger.debug("Request failed with code: " + response.code());
                        // 请求失败回调，通知主线程
                        mainHandler.post(callBackListener::onFailed);
                    }
                } catch (Exception e) {
                    Logger.error("Error processing response: " + e.getMessage());
                    // 请求失败回调，通知主线程
                    mainHandler.post(callBackListener::onFailed);
                } finally {
                    // Closing in finally releases the body even when reading throws.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
        // Stored after enqueue and also returned, so both the caller and removeEventListener can
        // cancel it.
        mEventSource = task;
        return task;
    }

    /**
     * 发送请求的方法，处理实际的网络请求
     */
    private EventSource sendRequest_4_0(String url, EventCallRequest params, OnToolsListener callBackListener) {
        // 提取URL中的参数用于加密
        String cParam = extractParamFromUrl(url, "c");
        
        String jsonParams = new Gson().toJson(params);
        // Only c is extracted on this path because Base64DES.encrypt2 takes no a or t value.
        String encryptedParams = Base64DES.encrypt2(jsonParams, cParam);
        Logger.debug(cParam + "--" + encryptedParams);
        initOkHttpClient(); // 确保OkHttpClient实例已初始化
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encryptedParams);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // 执行请求
        Call call = mOkHttpClient.newCall(request);
        EventSource task = new EventSource() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public Request request() {
                return call.request();
            }
        };
        // Callback flow matches sendRequest: one posted listener call per outcome, and the body is
        // closed in finally.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.debug("onFailure: " + e.getMessage());
                // 请求失败回调，通知主线程
                mainHandler.post(callBackListener::onFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String responseBody = response.body().string();
                        Logger.debug("Response length: " + responseBody.length());
                        // 请求成功，通知主线程处理结果
                        mainHandler.post(() -> callBackListener.onSuccess(responseBody));
                    } else {
                        Logger.debug("Request failed with code: " + response.code());
                        // 请求失败回调，通知主线程
                        mainHandler.post(callBackListener::onFailed);
                    }
                } catch (Exception e) {
                    Logger.error("Error processing response: " + e.getMessage());
                    // 请求失败回调，通知主线程
                    mainHandler.post(callBackListener::onFailed);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
        // Replaces any handle stored by an earlier request, whichever version sent it.
        mEventSource = task;
        return task;
    }
    
    /**
     * 从URL中提取指定参数的值
     */
    private String extractParamFromUrl(String url, String paramName) {
        // A null or empty URL or name returns an empty string, which the callers pass straight
        // into encryption.
        if (url == null || paramName == null || url.isEmpty() || paramName.isEmpty()) {
            Logger.error("Invalid input parameters for extractParamFromUrl: url=" + url + ", param=" + paramName);
            return "";
        }
        
        try {
            // 查找参数的起始位置
            String paramPrefix = paramName + "=";
            // Matches the first occurrence of name plus "=". For example, with
            // "c=17402&v=9.0&a=X&t=1700" and name "c", the value spans from after "=" to the next
            // "&", giving "17402".
            int startIndex = url.indexOf(paramPrefix);
            
            if (startIndex == -1) {
                Logger.warn("Parameter " + paramName + " not found in URL: " + url);
                return "";
            }
            
            // 移动到参数值的起始位置
            startIndex += paramPrefix.length();
            
            // 查找参数值的结束位置（下一个&或URL的结尾）
            int endIndex = url.indexOf("&", startIndex);
            // The last parameter has no trailing "&", so the value runs to the end; for name "t"
            // the example above yields "1700".
            if (endIndex == -1) {
                endIndex = url.length();
            }
            
            // 提取参数值
            String paramValue = url.substring(startIndex, endIndex);
            Logger.debug("Extracted parameter " + paramName + "=" + paramValue);
            return paramValue;
            
        } catch (Exception e) {
            // Any unexpected failure is logged and also turned into an empty string, so callers
            // never see an exception from here.
            Logger.error("Failed to extract parameter " + paramName + " from URL: " + url, e);
            return "";
        }
    }


    /**
     * Fills the base block for 9.0 requests. It reads user and app state at call time, so a
     * request carries whatever session values are current when it is built.
     */
    public static void fillBaseParams(EventCallRequest.BaseInfo baseInfo) {
        baseInfo.df = AppConfig2.df;
        baseInfo.userid = UserManager.getInstance().userId;
        baseInfo.sid = UserManager.getInstance().sid;
        // Only the first three characters of the osid are sent; an osid shorter than three
        // characters makes substring throw StringIndexOutOfBoundsException.
        baseInfo.osid = AppConfig.getInstance().getOsid().substring(0, 3);
        baseInfo.lg = "zh_hans";
        baseInfo.version = AppConfig.getInstance().getVersion();
        // An empty model, oaid, unionid or ad tracker id is sent as "0" rather than left blank.
        baseInfo.model = TextUtils.isEmpty(Build.MODEL) ? "0" : Build.MODEL;//设备
        baseInfo.deviceid = BaseApplication.getAppDeviceId();
        baseInfo.ua = AppConfig.getInstance().getUa();
        baseInfo.oaid = TextUtils.isEmpty(AppConfig.getInstance().getOaid()) ? "0" : AppConfig.getInstance().getOaid();
        baseInfo.unionid = TextUtils.isEmpty(UserManager.getInstance().unionId) ? "0" : UserManager.getInstance().unionId;
        baseInfo.adtrackerid = !TextUtils.isEmpty(AppConfig2.adTrackerId) ? AppConfig2.adTrackerId : "0";//ADID
        baseInfo.pid = "ppt";
        baseInfo.thirduid = BaseApplication.getThirdUid();
        baseInfo.installfrom = BaseApplication.getInstallSource();
    }

    /**
     * Fills the base block for 4.0 requests. Unlike the 9.0 version it sends the full osid, adds
     * sign, token, sha1, a fixed ap of "wifi" and apiVersion "4", and passes values through
     * without any "0" substitution.
     */
    public static void fillBaseParams_4_0(EventCallRequest.BaseInfo baseInfo) {
        baseInfo.df = AppConfig2.df;
        baseInfo.sign = AppConfig.getInstance().getSign();
        baseInfo.pid = "ppt";
        baseInfo.osid = AppConfig.getInstance().getOsid();
        baseInfo.ua = AppConfig.getInstance().getUa();
        baseInfo.userid = UserManager.getInstance().userId;
        baseInfo.deviceid = BaseApplication.getAppDeviceId();
        baseInfo.version = AppConfig.getInstance().getVersion();
        baseInfo.sid = UserManager.getInstance().sid;
        baseInfo.ap = "wifi";
        baseInfo.token = AppConfig.getInstance().getToken();
        baseInfo.sha1 = AppConfig.getInstance().getSha1();
        baseInfo.apiVersion = "4";
        baseInfo.appid = "YOUR_APP_ID";
        baseInfo.lg = "zh_hans";
        baseInfo.thirduid = BaseApplication.getThirdUid();
        baseInfo.installfrom = BaseApplication.getInstallSource();
    }
}
