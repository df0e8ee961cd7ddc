/*
 * Sends streaming chat requests as server-sent events through one shared instance. Each public
 * request method passes a command name and code to sendCommonRequest, which builds a timestamped
 * URL and an EventCallRequest carrying user and device fields. sendRequest then encrypts the JSON
 * body with values read back from that URL and opens an EventSource on a lazily built OkHttpClient.
 * Stream callbacks are posted to the main thread for the OnStreamChatListener, and only the latest
 * task is kept for cancelling.
 */
package com.dalvilia.inppt.network.chat;

import okhttp3.sse.EventSources;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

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
import com.dalvilia.inppt.network.interfaces.chat.OnStreamChatListener;
import com.dalvilia.inppt.network.mine.EventCallRequest;
import com.dalvilia.inppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.inppt.utils.GsonUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChatRequest {
    /**
     * Latest task started by sendRequest; each new request replaces it without cancelling the
     * earlier one, so earlier streams can only be stopped through the task their call returned.
     */
    private EventSource mEventSource;
    private Context mContext;
    /**
     * Built on the first request by initOkHttpClient and reused for every later request.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper so listener callbacks run on the UI thread, whatever thread
     * delivers the stream events.
     */
    private Handler mainHandler;
    public final static String BASE_URL = "https://api.service.example/chat/api/";

    private ChatRequest() {
        mContext = BaseApplication.getInstance();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * object.
     */
    private static volatile ChatRequest instance = null;

    public static ChatRequest getInstance() {
        // The outer check skips locking once created; the inner check, under the lock, stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ChatRequest.class) {
                if (instance == null) {
                    instance = new ChatRequest();
                }
            }
        }
        return instance;
    }

    public EventSource getEventSource() {
        return mEventSource;
    }

    /**
     * Acts only on the task held in mEventSource; any field still null, for example before the
     * first request, is skipped.
     */
    public void removeEventListener() {
        if (mEventSource != null) {
            mEventSource.cancel();
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * The four request methods differ only in command name and code; the code becomes the c value
     * in the URL, which is also an encryption input.
     */
    public EventSource requestBdStream(HashMap<String, Object> param, final OnStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL,"bdStream", "14012",param, callBackListener);
    }

    public EventSource requestBdStreamNew(HashMap<String, Object> param, final OnStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL,"bdStreamNew", "14013",param, callBackListener);
    }

    public EventSource requestMagicChatStream(HashMap<String, Object> param, final OnStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL,"magicChatStream", "14038",param, callBackListener);
    }

    public EventSource requestPseudoMaxBd(HashMap<String, Object> param, final OnStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL,"pseudoMaxBd", "14019",param, callBackListener);
    }

    private EventSource sendCommonRequest(String baseUrl,String cmd, String c, HashMap<String, Object> param, final OnStreamChatListener callBackListener) {
        // Example: code 14012 gives BASE_URL followed by c=14012&v=9.1&a=andinppt&t= and the
        // current milliseconds; the timestamp makes each URL distinct and is reused for encrypting
        // the body.
        String url = RxHttpUtils.url(baseUrl +"c=" + c + "&v=9.1&a=andinppt&t="+ TimeUtils.currentMillis());
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        // Caller entries go into the param map, apart from the base fields; putAll replaces any
        // key already present in that map.
        eventRequest.getParam().putAll(param);
        Logger.ILiL("eventRequest", c+": " + GsonUtils.beanToJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Fills the base fields sent with every request; model, oaid, unionid and adtrackerid fall
     * back to "0" when null or empty, while lg and pid are always the fixed values below.
     */
    private void fillBaseParams(EventCallRequest.BaseInfo info) {
        info.df = AppConfig2.df;
        UserManager.getInstance();
        info.userid = UserManager.userId;
        UserManager.getInstance();
        info.sid = UserManager.sid;
        // getOsid must return at least three characters, otherwise substring throws and the
        // request is never sent.
        info.osid = AppConfig.getInstance().getOsid().substring(0, 3);
        info.lg = "zh_hans";
        info.version = AppConfig.getInstance().getVersion();
        String model = Build.MODEL;
        info.model = TextUtils.isEmpty(model) ? "0" : model;
        info.deviceid = BaseApplication.getAppDeviceId();
        info.ua = AppConfig.getInstance().getUa();
        info.oaid = TextUtils.isEmpty(AppConfig.getInstance().getOaid())?"0":AppConfig.getInstance().getOaid();
        info.unionid = TextUtils.isEmpty(UserManager.getInstance().unionId)?"0": UserManager.getInstance().unionId;
        info.adtrackerid = TextUtils.isEmpty(AppConfig2.adTrackerId)?"0":AppConfig2.adTrackerId;
        info.pid = "ppt";
    }

    /**
     * Returns the text after the first occurrence of paramName= up to the next & or the end of the
     * URL, or an empty string for null or empty inputs or a missing name. Example: for
     * .../api/c=14012&v=9.1&a=andinppt&t=123, c gives 14012 and t gives 123, since no & follows
     * it. Matching is a plain substring search, so the first text ending in paramName= wins.
     */
    private String extractParamFromUrl(String url, String paramName) {
        if (url == null || paramName == null || url.isEmpty() || paramName.isEmpty()) {
            Logger.info("Invalid input parameters for extractParamFromUrl: url=" + url + ", param=" + paramName);
            return "";
        }
        try {
            String searchPattern = paramName + "=";
            int startIndex = url.indexOf(searchPattern);
            if (startIndex == -1) {
                Logger.warn("Parameter " + paramName + " not found in URL: " + url);
                return "";
            }
            startIndex += searchPattern.length();
            int endIndex = url.indexOf("&", startIndex);
            String result = endIndex == -1 ? url.substring(startIndex) : url.substring(startIndex, endIndex);
            Logger.debug("Extracted parameter " + paramName + "=" + result);
            return result;
        } catch (Exception e) {
            Logger.error("Failed to extract parameter " + paramName + " from URL: " + url, e);
            return "";
        }
    }

    /**
     * Returns the started task, or null if creating it throws; every listener call is posted to
     * mainHandler.
     */
    private EventSource sendRequest(String url, EventCallRequest eventRequest, final OnStreamChatListener callBackListener) {
        // Reading c, a and t back from the URL keeps the encryption inputs identical to the query
        // values sent with the request.
        String c = extractParamFromUrl(url, "c");
        String a = extractParamFromUrl(url, "a");
        String t = extractParamFromUrl(url, "t");
        String json = new Gson().toJson(eventRequest);
        // the body is encrypted with the c, a and t values taken from the URL
        String encrypt = CatEncryptionUtil.encrypt(json, c, a, t);
        Logger.debug(json);
        Logger.debug(encrypt);
        // Must run before the task is created below, which uses mOkHttpClient.
        initOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypt);
        // Headers ask for an event stream over a kept-alive connection.
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Accept", "text/event-stream")
                .addHeader("Connection", "keep-alive")
                .build();
        try {
            // The task is stored before returning so removeEventListener can cancel it later.
            mEventSource = EventSources.createFactory(mOkHttpClient).newEventSource(request, new EventSourceListener() {
                @Override
                public void onClosed(EventSource eventSource) {
                    Logger.debug("onClosed");
                    mainHandler.post(() ->  {
                        if (callBackListener != null) {
                            callBackListener.onClose();
                        }
                    });
                }

                @Override
                public void onEvent(final EventSource eventSource, final String id, final String type, final String data) {
                    Logger.debug(data);
                    // only JSON payloads are forwarded
                    if (data.startsWith("{")) {
                        // The event type is not passed on; onSuccess receives only the task, the
                        // event id and the raw JSON text.
                        mainHandler.post(() -> callBackListener.onSuccess(eventSource,id, data));
                    }
                }

                @Override
                public void onFailure(final EventSource eventSource, final Throwable t, final Response response) {
                    Logger.debug("onFailure");
                    // The throwable and the response may each be null, so each is logged only when
                    // present; the listener is notified either way.
                    if (t != null){
                        Logger.debug("onFailure  "+t.getMessage());
                    }
                    if (response != null){
                        Logger.debug("onFailure  "+response.message());
                    }
                    mainHandler.post(callBackListener::onFailed);
                }

                @Override
                public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
                    Logger.debug("onOpen");
                    mainHandler.post(() ->  {

                    });
                }
            });
            return mEventSource;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Creates the client once; later calls reuse it, so the settings here apply to every stream.
     * Three builder settings are 180 seconds each, and the pool keeps up to 20 idle connections
     * alive for 5 minutes.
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
}
