/*
 * Sends command-style requests to a fixed API endpoint and delivers each result to a listener on
 * the main thread. Each public request method passes a command name and a numeric code to
 * sendCommonRequest. That method builds a URL carrying c, v, a and t parameters and wraps the
 * caller's map in an EventCallRequest filled with user and device base fields. sendRequest then
 * reads c, a and t back from that URL to encrypt the serialized body, lazily builds one shared
 * OkHttpClient, enqueues the call and records a cancellable EventSource as the latest one.
 * removeEventListener cancels that task and every call still running on the client.
 */
package com.dalvilia.inppt.network.ppt;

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
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.network.mine.EventCallRequest;
import com.dalvilia.inppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.inppt.utils.GsonUtils;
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

public class PPTRequest {

    /**
     * Every request method passes this as the prefix, and sendCommonRequest appends the
     * "c=...&v=...&a=...&t=..." text directly after it.
     */
    public static final String BASE_URL = "https://api.example/aippt/api/";

    private Context mContext;
    private Handler mainHandler;
    private OkHttpClient mOkHttpClient;
    /**
     * Holds only the most recently started task, because each sendRequest overwrites it; earlier
     * tasks can be cancelled only through the handle they returned or through the dispatcher's
     * cancelAll.
     */
    private EventSource mEventSource;

    /**
     * Writes the shared identity fields into the given BaseInfo, replacing empty optional values
     * such as the model, oaid, union id and tracker id with "0". getOsid() must return at least
     * three characters, or substring throws.
     */
    public static void fillBaseParams(EventCallRequest.BaseInfo baseInfo_) {
        baseInfo_.df = AppConfig2.sBaseUrl;
        baseInfo_.userid = UserManager.getInstance().userId;
        baseInfo_.sid = UserManager.getInstance().sid;
        baseInfo_.osid = AppConfig.getInstance().getOsid().substring(0, 3);

        baseInfo_.lg = "zh_hans";
        baseInfo_.version = AppConfig.getInstance().getVersion();
        String displayModel = Build.MODEL;
        baseInfo_.model = TextUtils.isEmpty(displayModel) ? "0" : displayModel;
        baseInfo_.deviceid = BaseApplication.getAppDeviceId();
        baseInfo_.ua = AppConfig.getInstance().getUa();
        baseInfo_.oaid = TextUtils.isEmpty(AppConfig.getInstance().getOaid()) ? "0" : AppConfig.getInstance().getOaid();
        baseInfo_.unionid = TextUtils.isEmpty(UserManager.getInstance().unionId) ? "0" : UserManager.getInstance().unionId;
        baseInfo_.adtrackerid = TextUtils.isEmpty(AppConfig2.sDeviceId) ? "0" : AppConfig2.sDeviceId;
        baseInfo_.pid = "ppt";
    }

    /**
     * volatile is required by the double-checked locking in getInstance, so other threads never
     * see a partly constructed instance.
     */
    private static volatile PPTRequest instance;

    private PPTRequest() {
        mContext = BaseApplication.getInstance();
        // OkHttp runs its callbacks on background threads, and this main-looper handler moves
        // every listener call onto the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The outer check skips locking once the instance exists; the inner check inside the lock
     * stops two racing threads from both constructing one.
     */
    public static PPTRequest getInstance() {
        if (instance == null) {
            synchronized (PPTRequest.class) {
                if (instance == null) {
                    instance = new PPTRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Called before every send and does nothing after the first build. Connect, read and write
     * each allow 180 seconds, and the pool keeps up to 20 idle connections for 5 minutes.
     */
    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(180L, TimeUnit.SECONDS)
                    .readTimeout(180L, TimeUnit.SECONDS)
                    .writeTimeout(180L, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
    }

    private EventSource sendCommonRequest(String url_, String cmd_, String c, HashMap<String, Object> hashMap, OnPPTListener callBackListener) {

        // With c "15093" and a current time of 123, the URL ends in
        // "c=15093&v=9.1&a=andinppt&t=123". sendRequest reads these parameters back by name, so
        // renaming them changes the encryption inputs.
        String methodUrl = RxHttpUtils.url(url_ + "c=" + c + "&v=9.1&a=andinppt&t=" + TimeUtils.currentMillis());
        Logger.i(methodUrl);
        EventCallRequest eventCallRequest = new EventCallRequest();
        eventCallRequest.setCmd(cmd_);
        // Base fields are read at send time, so the current user id and session id go out with
        // each request.
        fillBaseParams(eventCallRequest.getBase());
        // The caller's entries are copied into the param map; for a key that is already present,
        // the caller's value replaces it.
        eventCallRequest.getParam().putAll(hashMap);
        Logger.d("eventRequest",   c + ": " + GsonUtils.beanToJson(eventCallRequest));
        return sendRequest(methodUrl, eventCallRequest, callBackListener);
    }


    private EventSource sendRequest(String url, EventCallRequest eventCallRequest, OnPPTListener callBackListener) {
        // From the URL traced above, c yields "15093", a yields "andinppt" and t yields "123". A
        // missing parameter yields "", which is then passed to the encryption as is.
        String c = extractParamFromUrl(url, "c");
        String a = extractParamFromUrl(url, "a");
        String t = extractParamFromUrl(url, "t");
        // The body is encrypted with the same c, a and t values that travel in the query string.
        // Because t changes on every call, identical requests produce different bodies.
        String json = CatEncryptionUtil.encrypt(new Gson().toJson(eventCallRequest), c, a, t);
        Logger.i(c + "--" + json);
        // 初始化OkHttpClient
        initOkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        // Wraps the OkHttp Call so callers can cancel it or read its Request without holding the
        // Call itself.
        EventSource eventSource = new EventSource() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public Request request() {
                return call.request();
            }
        };
        // enqueue returns at once, and each outcome later produces exactly one listener callback
        // posted through mainHandler. A cancelled call reaches onFailure, so its listener gets
        // onFailed.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.i("onFailure: " + e.getMessage());
                mainHandler.post(callBackListener::onFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // Only a successful (2xx) response with a body reaches onSuccess. The body is
                    // read into a string here, on the background thread, because the finally block
                    // closes it before the posted runnable runs.
                    if (response.isSuccessful() && response.body() != null) {
                        String responseData = response.body().string();
                        Logger.i("Response: " + responseData);
                        mainHandler.post(() -> callBackListener.onSuccess(responseData));
                    } else {
                        Logger.i("Request failed with code: " + response.code());
                        mainHandler.post(callBackListener::onFailed);
                    }
                } catch (Exception e) {
                    Logger.e("Error processing response: " + e.getMessage());
                    mainHandler.post(callBackListener::onFailed);
                } finally {
                    // Closing the body releases the connection back to the pool, whichever branch
                    // ran.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
        // Recorded before the response arrives, so removeEventListener can cancel a call that is
        // still in flight.
        mEventSource = eventSource;
        return mEventSource;
    }

    /**
     * 获取EventSource
     *
     * @return EventSource
     */
    public EventSource getEventSource() {
        // Returns null before any request has been sent or after removeEventListener has run.
        return mEventSource;
    }

    /**
     * 移除EventSource
     */
    public void removeEventListener() {
        // Cancels and forgets the latest task. cancelAll then stops every queued or running call
        // on the shared client, including ones started through other methods, and each of their
        // listeners receives onFailed. The client itself is kept for later requests.
        if (mEventSource != null) {
            mEventSource.cancel();
            mEventSource = null;
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * Each wrapper pairs a command name, sent in the body's cmd field, with a numeric code that
     * goes into the URL's c parameter and the encryption.
     */
    public EventSource requestCheckAsyncTask(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "checkAsyncTask", "15093", hashMap, callBackListener);
    }

    public EventSource requestCheckRemark(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "checkRemark", "15092", hashMap, callBackListener);
    }

    public EventSource requestCollectionPptList(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "collectionPptList", "15050", hashMap, callBackListener);
    }

    public EventSource requestEditCollectionPpt(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "editCollectionPpt", "15049", hashMap, callBackListener);
    }

    public EventSource requestEditOutline(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "editOutline", "15060", hashMap, callBackListener);
    }

    public EventSource requestEditPptInfo(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "editPptInfo", "15048", hashMap, callBackListener);
    }

    public EventSource requestEmbellish(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "embellish", "15081", hashMap, callBackListener);
    }

    public EventSource requestGenerateRemark(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "generateRemark", "15090", hashMap, callBackListener);
    }

    public EventSource requestGenerateUserRemark(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "generateUserRemark", "15091", hashMap, callBackListener);
    }

    public EventSource requestListPptTemplate(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "listPptTemplate", "15047", hashMap, callBackListener);
    }

    public EventSource requestListPptTemplateByClassify(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "listPptTemplateByClassify", "15072", hashMap, callBackListener);
    }

    public EventSource requestListTemplateLabel(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "listTemplateLabel", "15069", hashMap, callBackListener);
    }

    public EventSource requestListTemplateStyleOrColor(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        // The command sent is "listPptColorEtc", which differs from this method's name.
        return sendCommonRequest(BASE_URL, "listPptColorEtc", "15096", hashMap, callBackListener);
    }

    public EventSource requestNodeMakeFile(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "nodeMakeFile", "15068", hashMap, callBackListener);
    }

    public EventSource requestOnePlugin(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "onePlugin", "15066", hashMap, callBackListener);
    }

    public EventSource requestPptGenerateFile(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "pptGenerateFile", "15046", hashMap, callBackListener);
    }

    public EventSource requestPreCheckFile(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "preCheckFile", "15097", hashMap, callBackListener);
    }

    public EventSource requestQueryOutLine(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "queryOutLine", "15052", hashMap, callBackListener);
    }

    public EventSource requestSubmitAsyncPptTask(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "submitAsyncPptTask", "15078", hashMap, callBackListener);
    }

    /** The works list, which the command table above lacks: the local server answers "listPptRecord" (15051). */
    public EventSource requestListPptRecord(HashMap<String, Object> hashMap, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "listPptRecord", "15051", hashMap, callBackListener);
    }

    /**
     * Returns the text between the first "name=" and the next "&", or the end of the URL, and
     * returns "" for null or empty input or a missing name. For "x?c=1&t=2" and "t", no "&"
     * follows, so the result is "2". The match is plain text, so "c" would also match inside an
     * earlier "abc=".
     */
    private String extractParamFromUrl(String url, String paramName) {
        if (url == null || paramName == null || url.isEmpty() || paramName.isEmpty()) {
            Logger.e("Invalid input parameters for extractParamFromUrl: url=" + url + ", param=" + paramName);
            return "";
        }
        try {
            String paramPrefix = paramName + "=";
            int startIndex = url.indexOf(paramPrefix);
            if (startIndex != -1) {
                int endIndex = url.indexOf("&", startIndex + paramPrefix.length());
                String value = url.substring(startIndex + paramPrefix.length(), endIndex == -1 ? url.length() : endIndex);
                Logger.i("Extracted parameter " + paramName + "=" + value);
                return value;
            }
            Logger.w("Parameter " + paramName + " not found in URL: " + url);
            return "";
        } catch (Exception e) {
            Logger.e("Failed to extract parameter " + paramName + " from URL: " + url, e);
            return "";
        }
    }
}
