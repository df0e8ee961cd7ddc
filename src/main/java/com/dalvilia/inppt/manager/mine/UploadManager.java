/*
 * Each upload entry point works out an object name and then goes through send, which checks the
 * path, fetches the credential through ToolsRequest and hands the answer to put. put reads the
 * whole file on a new thread, PUTs it with the V9 OkHttp client and posts the outcome to the main
 * looper, so callbacks after a real upload run on the main thread. The empty-path and http(s)
 * shortcuts call back at once on the caller's thread. The single instance keeps the application
 * context for opening content and file URIs.
 */
package com.dalvilia.inppt.manager.mine;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.tools.OnToolsListener;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.inppt.network.tools.ToolsRequest;
import com.dalvilia.inppt.utils.CommonSetting;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a picked file on the server's storage and answers its URL: asks the storage credential
 * (getOssCredential, 17601) for the file's name, which gives the upload address and the file's
 * URL, then PUTs the bytes there. A file that is already remote (an http(s) URL, as the mini
 * program hands back) is answered as it is.
 */
public class UploadManager {
    private static volatile UploadManager instance;
    private final Context context;
    /**
     * Bound to the main looper so that put's result reaches the callback on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UploadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Double-checked locking on the volatile field; the first caller's context is kept and later
     * ones are ignored.
     */
    public static UploadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager(context);
                }
            }
        }
        return instance;
    }

    /** Uploads path under name when it is a file name, else (a random id) under the file's own name; onSuccess(url) or onFailed(message). */
    public void uploadFile(Context ctx, String path, String name, BizCallBackListener listener) {
        // Adapts the upload callback to the listener: url goes to onSuccess, the message goes to
        // onFailed.
        send(path, objectName(path, name), new FileUploadManager.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                listener.onSuccess(url);
            }

            @Override
            public void onError(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    public void upload(Context ctx, String path, String name, BizCallBackListener listener) {
        uploadFile(ctx, path, name, listener);
    }

    /** Uploads path as a file of type ext in the caller's folder tag. */
    public void uploadFile(String tag, Activity activity, String path, String ext, FileUploadManager.UploadCallback callback) {
        // Example: path /sdcard/a/report.v2.pdf with tag doc and ext pdf gives stem report.v2 and
        // a name like doc_<millis>_report.v2.pdf; dot > 0 keeps a name starting with a dot whole,
        // and a null or empty ext adds no extension.
        String base = new File(path).getName();
        int dot = base.lastIndexOf('.');
        String stem = dot > 0 ? base.substring(0, dot) : base;
        send(path, tag + "_" + System.currentTimeMillis() + "_" + stem + (ext == null || ext.isEmpty() ? "" : "." + ext), callback);
    }

    public void upload(String tag, Activity activity, String path, String ext, FileUploadManager.UploadCallback callback) {
        uploadFile(tag, activity, path, ext, callback);
    }

    /** Uploads a picture; its URL becomes the feedback picture URL (CommonSetting) before onSuccess. */
    public void uploadImage(Context ctx, String path, String ext, FileUploadManager.UploadCallback callback) {
        // The feedback URL is stored before the caller's onSuccess, so the caller can already read
        // it from CommonSetting there; on error nothing is stored.
        send(path, "img_" + System.currentTimeMillis() + "." + ext, new FileUploadManager.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                CommonSetting.instance().setFeedBackUrl(url);
                callback.onSuccess(url);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Takes the last segment of the URI's path, or of the raw string when the URI has no path.
     * name is kept only if it contains a dot: "photo.jpg" stays, while "photo" or null falls back
     * to the file's base name.
     */
    private static String objectName(String path, String name) {
        String base = new File(Uri.parse(path).getPath() == null ? path : Uri.parse(path).getPath()).getName();
        return name == null || !name.contains(".") ? base : name;
    }

    private void send(String path, String fileName, FileUploadManager.UploadCallback callback) {
        // A null or empty path fails before any network call.
        if (path == null || path.isEmpty()) {
            callback.onError("文件不存在");
            return;
        }
        // An already remote URL is answered unchanged as the final URL, with no credential
        // request.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            callback.onSuccess(path);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("fileName", fileName);
        ToolsRequest.getInstance().requestOssCredential(params, new OnToolsListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    // The answer must hold data.uploadUrl and data.url; bad JSON or a missing key
                    // ends in the generic failure message.
                    JSONObject data = new JSONObject(content).getJSONObject("data");
                    put(path, data.getString("uploadUrl"), data.getString("url"), callback);
                } catch (Exception e) {
                    callback.onError("上传失败");
                }
            }

            @Override
            public void onFailed() {
                callback.onError("上传失败，请检查网络");
            }
        });
    }

    private void put(String path, String uploadUrl, String fileUrl, FileUploadManager.UploadCallback callback) {
        // execute() blocks, so the read and the PUT run on a fresh thread.
        new Thread(() -> {
            String error = null;
            // The whole file is buffered in memory before sending, so its size is limited by the
            // heap.
            try (InputStream in = open(path)) {
                byte[] bytes = readAll(in);
                Request request = new Request.Builder()
                        .url(RxHttpUtils.url(uploadUrl))
                        .put(RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                        .build();
                try (Response response = RxHttpUtils.getOkHttpClientV9().newCall(request).execute()) {
                    // A non-2xx answer becomes an error carrying its HTTP code; for example, 403
                    // gives "上传失败(403)".
                    if (!response.isSuccessful()) {
                        error = "上传失败(" + response.code() + ")";
                    }
                }
            } catch (IOException e) {
                error = "上传失败：" + e.getMessage();
            }
            // Copied into an effectively final local so that the posted lambda can read it.
            String message = error;
            mainHandler.post(() -> {
                if (message == null) {
                    callback.onSuccess(fileUrl);
                } else {
                    callback.onError(message);
                }
            });
        }).start();
    }

    private InputStream open(String path) throws IOException {
        if (path.startsWith("content://") || path.startsWith("file://")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) {
                throw new IOException("无法读取文件");
            }
            return in;
        }
        return new FileInputStream(path);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Copies the stream in 8192-byte chunks until read() reports the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
