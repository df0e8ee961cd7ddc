/*
 * Sends the parameters as a form-encoded POST on the calling thread through one shared client with
 * 30-second connect and read timeouts, so it must not be called on the main thread.
 */
package com.dalvilia.inppt.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking form POST returning the response text (the access token is already in the url).
 */
public class HttpUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * params must already be form-encoded text such as a=1&b=2, since it is sent as is.
     */
    public static String post(String url, String accessToken, String params) throws Exception {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(params, MediaType.parse("application/x-www-form-urlencoded")));
        // Any non-2xx status throws instead of returning the error body; closing the response
        // frees the connection.
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
