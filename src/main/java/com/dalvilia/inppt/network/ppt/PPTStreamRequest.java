/*
 * Sends encrypted POST requests to a streaming endpoint and passes the server-sent events back to
 * a caller's listener on the main thread. Each public request method hands a command name and a
 * numeric code to sendCommonRequest. That method builds the URL from the code, a fixed version,
 * the app id and a timestamp, fills a shared device and user block, and merges in the caller's
 * params. sendRequest then reads c, a and t back out of that URL to key CatEncryptionUtil.encrypt
 * over the JSON body, and opens an EventSource on a lazily built shared OkHttpClient. One
 * singleton holds the client and the latest EventSource, and removeEventListener cancels both.
 */
package com.dalvilia.inppt.network.ppt;

import okhttp3.sse.EventSources;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

import android.content.Context;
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
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTStreamChatListener;
import com.dalvilia.inppt.network.mine.EventCallRequest;
import com.dalvilia.inppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.inppt.utils.GsonUtils;

import logging.Logger;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PPTStreamRequest {
    /**
     * Every request method uses this as its prefix, and the query parameters are concatenated
     * right after it with no separator added here.
     */
    public final static String BASE_URL = "https://api.service.example/aippt/api/";
    /**
     * Built on the first send by initOkHttpClient and reused for every later stream;
     * removeEventListener also uses it to cancel all queued or running calls.
     */
    private OkHttpClient mOkHttpClient;
    private Context mContext;
    /**
     * Bound to the main looper so every listener callback runs on the UI thread, while OkHttp
     * delivers events on its own threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Marked volatile so the double-checked locking in getInstance never sees a half-built
     * instance.
     */
    private volatile static PPTStreamRequest instance = null;
    /**
     * Holds only the most recent stream; a new request replaces it without cancelling the previous
     * one.
     */
    private EventSource mEventSource;

    private PPTStreamRequest() {
        // Holds the application instance, so the singleton keeps no Activity alive.
        mContext = BaseApplication.getInstance();
    }

    /**
     * 从URL中提取指定参数的值
     * @param url 完整URL
     * @param param 参数名（如"a", "c", "t"）
     * @return 参数值，如果不存在返回空字符串
     */
    private String extractParamFromUrl(String url, String param) {
        // Null or empty input returns "" instead of throwing, so the encryption step then receives
        // an empty string for that value.
        if (url == null || param == null || url.isEmpty() || param.isEmpty()) {
            Logger.e("Invalid input parameters for extractParamFromUrl: url=" + url + ", param=" + param);
            return "";
        }

        try {
            // 构造参数匹配模式，如 "a="
            String paramPattern = param + "=";
            // Takes the first occurrence of "param=" anywhere in the URL. For url
            // "x?c=15055&v=9.1&a=k&t=170" and param "t", valueStart lands just after "t=" and no
            // "&" follows, so valueEnd becomes the length and "170" is returned.
            int startIndex = url.indexOf(paramPattern);
            
            if (startIndex == -1) {
                Logger.w("Parameter " + param + " not found in URL: " + url);
                return "";
            }
            
            // 找到参数值的起始位置
            int valueStart = startIndex + paramPattern.length();
            
            // 找到参数值的结束位置（下一个&或URL结尾）
            int valueEnd = url.indexOf("&", valueStart);
            if (valueEnd == -1) {
                valueEnd = url.length();
            }
            
            // The value is returned as it appears in the URL, with no URL decoding.
            String value = url.substring(valueStart, valueEnd);
            Logger.i("Extracted parameter " + param + "=" + value);
            return value;
            
        } catch (Exception e) {
            Logger.e("Failed to extract parameter " + param + " from URL: " + url, e);
            return "";
        }
    }
    /**
     * Fills the given base block in place; a blank model, oaid, unionid or adtrackerid becomes
     * "0", so those fields are never sent empty.
     */
    private void fillBaseParams(EventCallRequest.BaseInfo base) {
        base.df = AppConfig2.df;
        base.userid = UserManager.getInstance().userId;
        base.sid = UserManager.getInstance().sid;
        // Only the first three characters of the osid are sent.
        base.osid = AppConfig.getInstance().getOsid().substring(0, 3);
        base.lg = "zh_hans";
        base.version = AppConfig.getInstance().getVersion();
        String model = android.os.Build.MODEL;
        if (TextUtils.isEmpty(model)) model = "0";
        base.model = model;
        base.deviceid = BaseApplication.getAppDeviceId();
        base.ua = AppConfig.getInstance().getUa();
        base.oaid = TextUtils.isEmpty(AppConfig.getInstance().getOaid()) ? "0" : AppConfig.getInstance().getOaid();
        base.unionid = TextUtils.isEmpty(UserManager.getInstance().unionId) ? "0" : UserManager.getInstance().unionId;
        base.adtrackerid = !TextUtils.isEmpty(AppConfig2.adTrackerId) ? AppConfig2.adTrackerId : "0";
        base.pid = "ppt";
        base.thirduid = BaseApplication.getThirdUid();
        base.installfrom = BaseApplication.getInstallSource();
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both passed the first check from each building one.
     */
    public static PPTStreamRequest getInstance(){
        if(instance == null){
            synchronized (PPTStreamRequest.class){
                if(instance == null){
                    instance = new PPTStreamRequest();
                }
            }
        }
        return instance;
    }

    /**
     * The 180-second connect, read and write timeouts leave long streams room between events; the
     * pool keeps up to 20 idle connections for 5 minutes.
     */
    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                .build();
        }
    }


    /**
     * The code goes into the URL as c and the cmd into the body, so each endpoint needs the right
     * pair; the timestamp is read at call time, so every request gets a fresh t.
     */
    private EventSource sendCommonRequest(String baseUrl, String cmd, String code, HashMap<String, Object> params, OnPPTStreamChatListener callBackListener) {
        String url = RxHttpUtils.url(baseUrl + "c="+code+"&v=9.1&a=YOUR_APP_ID&t=" + TimeUtils.currentMillis());
        Logger.i(url);
        EventCallRequest eventCallRequest = new EventCallRequest();
        eventCallRequest.setCmd(cmd);
        fillBaseParams(eventCallRequest.getBase());
        // The caller's entries are added after the base block is filled; any key already in the
        // param map is overwritten by the caller's value.
        eventCallRequest.getParam().putAll(params);
        Logger.d("eventRequest",code+": "+ cmd);
        return sendRequest(url, eventCallRequest, callBackListener);
    }

    private EventSource sendRequest(String url, EventCallRequest params, OnPPTStreamChatListener callBackListener) {
        // 从URL中动态提取参数进行加密
        String cmdValue = extractParamFromUrl(url, "c");
        String appValue = extractParamFromUrl(url, "a"); 
        String timestamp = extractParamFromUrl(url, "t");
        
        // 将参数对象转换为JSON字符串
        String paramsJson = new Gson().toJson(params);
        String catString = CatEncryptionUtil.encrypt(paramsJson, cmdValue, appValue, timestamp);

        Logger.i(catString);
        initOkHttpClient();
        // The encrypted string becomes the body, labelled application/json.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                catString
        );

        Request requestBuild = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Accept", "text/event-stream")
                .addHeader("Connection", "keep-alive")
                .build();

        // 创建事件源并添加自定义监听器
        try {
            // The stream starts once newEventSource returns, and the source is stored so
            // removeEventListener can cancel it later.
            mEventSource = EventSources.createFactory(mOkHttpClient).newEventSource(requestBuild, new EventSourceListener() {
                @Override
                public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
                    Logger.i("onOpen");
                    mainHandler.post(() -> {

                    });
                }

                @Override
                public void onEvent(EventSource eventSource, final String id, final String type, final String data) {
                    Logger.i(data);
                    // Only payloads starting with "{" reach the listener; other data is logged and
                    // dropped. The event id is passed on, but the event type is not.
                    if(data.startsWith("{")){
                        mainHandler.post(() -> {
                            if (callBackListener != null) {
                                callBackListener.onSuccess(eventSource, id, data);
                            } else {
                                Logger.w("callBackListener is null, cannot call onSuccess");
                            }
                        });
                    }
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    Logger.i("onClosed");
                    mainHandler.post(() -> {
                        if (callBackListener != null) {
                            callBackListener.onClose();
                        } else {
                            Logger.w("callBackListener is null, cannot call onClose");
                        }
                    });
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    Logger.i("onFailure");
                    if (t != null) {
                        Logger.i("onFailure  " + t.getMessage());
                    }
                    if (response != null) {
                        Logger.i("onFailure  " + response.message());
                    }
                    mainHandler.post(() -> {
                        if (callBackListener != null) {
                            callBackListener.onFailed();
                        } else {
                            Logger.w("callBackListener is null, cannot call onFailed");
                        }
                    });
                }
            });
            return mEventSource;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the latest stream, or null before the first request.
     */
    public EventSource getEventSource(){
        return mEventSource;
    }

    /**
     * Cancels the latest stream and then every call on the shared client, so older streams that
     * are no longer tracked stop too; the client itself is kept for reuse.
     */
    public void removeEventListener(){
        if(mEventSource !=null){
            mEventSource.cancel();
        }
        if(mOkHttpClient !=null){
            mOkHttpClient.dispatcher().cancelAll();
        }
    }


    /**
     * Each request method differs only in the command name and code it passes on; params and
     * listener go through unchanged.
     */
    public EventSource requestGetStreamOutline(HashMap<String, Object> params, OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutline", "15055", params, callBackListener);
    }

    public EventSource requestGetStreamOutlineByOutline(HashMap<String, Object> params, OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineByOutline", "15071", params, callBackListener);
    }

    public EventSource requestGetStreamOutlineIntegration(HashMap<String, Object> params, OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineIntegration", "15080", params, callBackListener);
    }

    public EventSource requestGetStreamOutlineIntegration4Courseware(HashMap<String, Object> params, OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineIntegration4Courseware", "15086", params, callBackListener);
    }


    public EventSource requestGetStreamOutlineByLongText(HashMap<String, Object> params, OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineByLongText", "15070", params, callBackListener);
    }

    public EventSource requestGetStreamOutlineByOutlineIntegration(HashMap<String, Object> params, OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineByOutlineIntegration", "15085", params, callBackListener);
    }

    public EventSource requestGetStreamOutlineByTirade(HashMap<String, Object> params, OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineByTirade", "15076", params, callBackListener);
    }
    public EventSource requestGetStreamOutlineIntegrationByOriginal(HashMap<String, Object> params, OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineIntegrationByOriginal", "15087", params, callBackListener);
    }
    public EventSource requestGetStreamOutlineSpecialSubjectIntegration(HashMap<String, Object> params, OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineSpecialSubjectIntegration", "15088", params, callBackListener);
    }

    /**
     * Same pattern with command outlinePluginStream and code 15056, returning null if the event
     * source could not be created.
     */
    public EventSource requestOutlinePluginStream(HashMap<String, Object> params, OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "outlinePluginStream", "15056", params, callBackListener);
    }
}
