/*
 * Runs two blocking OkHttp calls on a new thread. The first fetches an access token. The second
 * posts the file, base64- and URL-encoded, as the image form field and keeps the reply body. A
 * main-thread Handler then delivers that body to the callback. Any exception along the way is
 * printed and leaves the preset result.
 */
package com.dalvilia.inppt.camera;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.baidu.aip.util.Base64Util;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Text recognition of a picture file through Baidu's general OCR (token, then general_basic). The
 * reply JSON ({words_result:[{words}]}, or Baidu's error JSON; "{}" when the call fails) reaches
 * the callback on the main thread.
 */
public class CameraHelper {

    public interface ResultCallback {
        void onResult(String json);
    }

    /**
     * path must name a readable file. The activity is used only to drop the result once it is
     * finishing.
     */
    public static void captureImage(Activity activity, String path, ResultCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // If any step throws, this preset value stays, so the callback still gets JSON text on
            // failure.
            String result = "{}";
            try {
                OkHttpClient client = new OkHttpClient();
                Request tokenRequest = new Request.Builder()
                        .url(RxHttpUtils.url("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_OCR_CLIENT_ID&client_secret=YOUR_OCR_CLIENT_SECRET"))
                        .post(RequestBody.create(MediaType.parse("application/json"), ""))
                        .build();
                String token;
                try (Response response = client.newCall(tokenRequest).execute()) {
                    // A reply without access_token gives a null token, which string concatenation
                    // then puts into the OCR URL as the text null.
                    token = JSON.parseObject(response.body().string()).getString("access_token");
                }
                // Base64 output can contain +, / and =. URL-encoding turns them into %2B, %2F and
                // %3D so the form body carries them intact.
                String image = URLEncoder.encode(Base64Util.encode(Files.readAllBytes(new File(path).toPath())), "UTF-8");
                Request ocrRequest = new Request.Builder()
                        .url(RxHttpUtils.url("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic?access_token=" + token))
                        .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" + image))
                        .build();
                try (Response response = client.newCall(ocrRequest).execute()) {
                    // The body is kept whatever the HTTP status, so an error reply reaches the
                    // callback the same way a success does.
                    result = response.body().string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into an effectively final local so the lambda can capture it.
            String json = result;
            main.post(() -> {
                if (!activity.isFinishing()) {
                    callback.onResult(json);
                }
            });
        }).start();
    }
}
