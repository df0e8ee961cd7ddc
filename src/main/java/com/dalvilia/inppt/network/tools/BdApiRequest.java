/*
 * Sends text and images to remote NLP and content-censoring HTTP endpoints and hands each raw
 * reply to a BizCallBackListener. The two token methods fetch an OAuth client-credentials
 * access_token, which callers then pass into the keyword, summary, censor, text-check and
 * correction methods, so a token request has to finish before those can succeed. Five methods
 * start a new Thread per call, requestTextCorrect hands its work to TaskExecutor, and
 * requestCheckText does its work on the thread that calls it. Callbacks arrive on the main thread
 * only from requestImgCensor and requestImgToken; the others call the listener from their worker.
 */
package com.dalvilia.inppt.network.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dalvilia.inppt.manager.mine.TaskExecutor;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.HttpUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BdApiRequest {

    Context mContext;

    public BdApiRequest(Context context) {
        mContext = context;
    }

    /**
     * 提取关键词
     */
    public void requestExtractWord(final String access_token, String txt, final BizCallBackListener listener) {
        // The new thread keeps the blocking execute() off the caller, and onSuccess is called on
        // that thread, so any UI work in the listener must be moved to the main thread by the
        // caller. On an exception the stack trace is printed and no listener method is called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://aip.baidubce.com/rpc/2.0/nlp/v1/txt_keywords_extraction?access_token=" + access_token;
                // the text is JSON-escaped so quotes or line breaks in it keep the body valid
                String json = "{\"text\":[" + new Gson().toJson(txt) + "],\"num\":20 }";

                // For txt of say "hi" the body becomes {"text":["say \"hi\""],"num":20 }. A null
                // txt is written as null inside the array. num is fixed at 20.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

                Request request = new Request.Builder()
                        .url(RxHttpUtils.url(url))
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();
                try {
                    // execute() blocks until the reply arrives; OkHttp throws only on I/O failure,
                    // not on an HTTP error status, so an error reply from the service also reaches
                    // onSuccess as text.
                    Response response = new OkHttpClient().newCall(request).execute();
                    // 从response中获取响应头
                    String header = response.header("Content-Type");
                    // string() reads the whole body into memory and can be called only once;
                    // close() afterwards releases the connection.
                    String responseData = response.body().string();
                    response.close();
                    listener.onSuccess(responseData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 图文审查
     */
    public void requestImgCensor(final String access_token, String image, final BizCallBackListener listener) {
        // imgType 固定为 0
        String txt = "image=" + image + "&imgType=0";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://aip.baidubce.com/rest/2.0/solution/v1/img_censor/v2/user_defined?access_token=" + access_token;
                RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                        txt);
                Request request = new Request.Builder()
                        .url(RxHttpUtils.url(url))
                        .method("POST", body)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Accept", "application/json")
                        .build();
                try {
                    Response response = new OkHttpClient().newCall(request).execute();
                    String responseData = response.body().string();
                    response.close();
                    // Posting through a main-looper Handler delivers the result on the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(responseData));
                } catch (Exception e) {
                    e.printStackTrace();
                    // String.valueOf turns a null exception message into the text "null", so
                    // onFailed never receives null.
                    new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(String.valueOf(e.getMessage())));
                }
            }
        }).start();
    }

    /**
     * 获取token
     */
    public void requestImgToken(final BizCallBackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The body is empty; grant type and client credentials travel in the query string.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), "");
                Request request = new Request.Builder()
                        .url(RxHttpUtils.url("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_IMG_CLIENT_ID&client_secret=YOUR_IMG_CLIENT_SECRET"))
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();
                try {
                    Response response = new OkHttpClient().newCall(request).execute();
                    String header = response.header("Content-Type");
                    String responseData = response.body().string();
                    response.close();
                    // A response without an access_token field is a failed token request.
                    JSONObject jsonObject = JSON.parseObject(responseData);
                    String access_token = jsonObject.getString("access_token");
                    // A reply that is valid JSON but lacks access_token makes getString return
                    // null, and the thrown exception carries the whole reply text into onFailed. A
                    // reply that is not JSON makes parseObject throw, which also ends in onFailed.
                    if (access_token == null) throw new IllegalStateException(responseData);
                    new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(access_token));
                } catch (Exception e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(String.valueOf(e.getMessage())));
                }
            }
        }).start();
    }


    /**
     * 新闻摘要接口
     */
    public void requestSummary(final String access_token, String txt, final BizCallBackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://aip.baidubce.com/rpc/2.0/nlp/v1/news_summary?access_token=" + access_token + "&charset=UTF-8";

                // Gson writes the HashMap in its iteration order, so for txt "abc" the body holds
                // "content":"abc" and "max_summary_len":400, with key order not fixed.
                Map<String, Object> map = new HashMap<>();
                map.put("content", txt);
                map.put("max_summary_len", 400);
                String json = new Gson().toJson(map);

                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

                Request request = new Request.Builder()
                        .url(RxHttpUtils.url(url))
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();
                try {
                    Response response = new OkHttpClient().newCall(request).execute();
                    // 从response中获取响应头
                    String header = response.header("Content-Type");
                    String result = response.body().string();
                    response.close();
                    // Both onSuccess and onFailed run on this worker thread, not the main thread.
                    listener.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed(String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    /**
     * 文本审查
     */
    public void requestCheckText(final String access_token, String txt, final BizCallBackListener listener) {
        // No thread is started here, so HttpUtil.post runs on the caller's thread and the listener
        // is called before this method returns.
        String text = null;
        try {
            // URLEncoder applies form encoding, so "a b&c" becomes "text=a+b%26c". A null txt
            // makes encode throw, which lands in the catch.
            text = "text=" + URLEncoder.encode(txt, "utf-8");
            listener.onSuccess(HttpUtil.post(RxHttpUtils.url("https://aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined?access_token=" + access_token), access_token, text));
        } catch (Exception e) {
            // Every failure here reports an empty string instead of the exception message.
            listener.onFailed("");
            e.printStackTrace();

        }
    }

    /**
     * 获取token
     */
    public void requestToken(final BizCallBackListener listener) {
        // Same flow as requestImgToken but with the other client credentials, and both callbacks
        // run on the worker thread rather than being posted to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), "");
                Request request = new Request.Builder()
                        .url(RxHttpUtils.url("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET"))
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();
                try {
                    Response response = new OkHttpClient().newCall(request).execute();
                    String header = response.header("Content-Type");
                    String responseData = response.body().string();
                    response.close();
                    JSONObject jsonObject = JSON.parseObject(responseData);
                    String access_token = jsonObject.getString("access_token");
                    if (access_token == null) throw new IllegalStateException(responseData);
                    listener.onSuccess(access_token);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed(String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    /**
     * 文本纠错
     */
    public void requestTextCorrect(final String access_token, String text, final BizCallBackListener listener) {
        // The request runs inside the TaskExecutor task, and the listener is called from that task
        // on whatever thread the executor uses.
        TaskExecutor.getInstance().execute(() -> {
            String url = "https://aip.baidubce.com/rpc/2.0/nlp/v1/ecnet?access_token=" + access_token + "&charset=UTF-8";
            Map<String, Object> map = new HashMap<>();
            map.put("text", text);
            // For text "abc" this gives the body {"text":"abc"}.
            String json = GsonUtils.beanToJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

            Request request = new Request.Builder()
                    .url(RxHttpUtils.url(url))
                    .header("Content-Type", "application/json; charset=utf-8")
                    .post(body)
                    .build();
            try {
                Response response = new OkHttpClient().newCall(request).execute();
                String result = response.body().string();
                response.close();
                listener.onSuccess(result);
            } catch (Exception e) {
                // The failure message is a fixed string, so callers cannot tell a network error
                // from a parse or encoding error.
                listener.onFailed("校对失败");
                e.printStackTrace();
            }
        });
    }

}
