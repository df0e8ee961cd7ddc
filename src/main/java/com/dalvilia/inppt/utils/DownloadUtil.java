/*
 * One shared OkHttp client runs each download asynchronously and streams the body in 8 KB chunks
 * straight into the target file. An HTTP error status counts as failure, and on any failure the
 * partly written file is deleted. A listener must switch to the main thread itself before updating
 * views from onDownloading.
 */
package com.dalvilia.inppt.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into dir/name with OkHttp, reporting progress in percent on the OkHttp thread;
 * success and failure are reported on the main thread (the callers touch their views there).
 */
public class DownloadUtil {

    private static DownloadUtil sInstance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (sInstance == null) {
            sInstance = new DownloadUtil();
        }
        return sInstance;
    }

    public void download(URL url, String dir, String name, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File folder = new File(dir);
                if (!folder.exists()) {
                    // If the folder cannot be made, opening the output stream below fails and the
                    // catch reports the failure.
                    folder.mkdirs();
                }
                File file = new File(folder, name);
                // Closing the body on every path, error or not, releases the connection back to
                // the client.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, so progress is then
                    // skipped rather than divided by it.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            if (total > 0) {
                                // done * 100 is computed in long before dividing, e.g. 4096 of
                                // 8192 bytes gives 50; it runs after every chunk, so the same
                                // percent may be reported more than once.
                                listener.onDownloading((int) (done * 100 / total));
                            }
                        }
                        out.flush();
                    }
                    // Posted only after the output stream has been closed, so the file is complete
                    // when the listener reads it.
                    main.post(() -> listener.onDownloadSuccess(file));
                } catch (Exception e) {
                    // Removes a partly written file so a later existence check does not take it
                    // for a finished download.
                    file.delete();
                    main.post(() -> listener.onDownloadFailed(e));
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        default void onDownloading(int progress) {
        }

        default void onDownloadFailed(Exception e) {
            // A null exception becomes an empty message and a null message becomes the text
            // "null"; listeners overriding only the String form still hear about every failure.
            onDownloadFailed(e == null ? "" : String.valueOf(e.getMessage()));
        }

        default void onDownloadFailed(String error) {
        }
    }
}
