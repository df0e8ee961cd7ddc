package com.dalvilia.inppt.webview;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.dalvilia.inppt.utils.CommonConfig;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The "Android" object of the PPT web page: a blob: download is read by the page's own script
 * (buildBlobScript) and handed over here as a data URL, which is saved in the works folder.
 */
public class DownloadJsBridge {

    public interface Callback {
        void onDownloadStart();

        void onDownloadProgress(int progress);

        void onDownloadComplete(String filePath);
    }

    private final Context context;
    private Callback callback;

    public DownloadJsBridge(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Script that fetches a blob URL in the page and passes its content to this bridge. */
    public static String buildBlobScript(String url, String mimeType, String fileName) {
        String name = String.valueOf(fileName).replace("\\", "\\\\").replace("'", "\\'");
        return "javascript:(function(){var x=new XMLHttpRequest();x.open('GET','" + url + "',true);"
                + "x.responseType='blob';Android.onStart();"
                + "x.onprogress=function(e){if(e.lengthComputable){Android.onProgress(Math.round(e.loaded*100/e.total));}};"
                + "x.onload=function(){var r=new FileReader();r.onloadend=function(){Android.onData(r.result,'" + name + "','" + mimeType + "');};"
                + "r.readAsDataURL(x.response);};x.send();})()";
    }

    @JavascriptInterface
    public void onStart() {
        if (callback != null) callback.onDownloadStart();
    }

    @JavascriptInterface
    public void onProgress(int progress) {
        if (callback != null) callback.onDownloadProgress(progress);
    }

    @JavascriptInterface
    public void onData(String dataUrl, String fileName, String mimeType) {
        try {
            byte[] bytes = Base64.decode(dataUrl.substring(dataUrl.indexOf(',') + 1), Base64.DEFAULT);
            File dir = new File(CommonConfig.getWorksPath());
            dir.mkdirs();
            File file = new File(dir, fileName.endsWith(".pptx") ? fileName : fileName + ".pptx");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            if (callback != null) {
                callback.onDownloadProgress(100);
                callback.onDownloadComplete(file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
