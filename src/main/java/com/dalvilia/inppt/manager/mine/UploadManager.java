package com.dalvilia.inppt.manager.mine;

import android.content.Context;
import android.util.Base64;

import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.utils.CommonSetting;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/** Uploads a local file to the app's server (command 17601) and hands back the URL it is served at. */
public class UploadManager {
    private static UploadManager instance;
    private final Context context;

    private UploadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadManager(context);
        }
        return instance;
    }

    /** Sends the file at path under the given name; the listener gets the file's URL. */
    public void uploadFile(Context ctx, String path, String name, BizCallBackListener listener) {
        TaskExecutor.getInstance().execute(() -> {
            String data;
            try {
                data = Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
            } catch (Exception e) {
                listener.onFailed("文件读取失败");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("userid", UserManager.userId);
            map.put("data", data);
            NetRequestUtil.httpRequest(context, "17601", new Gson().toJson(map), new BizCallBackListener() {
                @Override
                public void onSuccess(String content) {
                    listener.onSuccess(new JSONObject(toMap(content)).optString("url"));
                }

                @Override
                public void onFailed(String msg) {
                    listener.onFailed(msg);
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    listener.onFailed(errorMsg);
                }
            });
        });
    }

    /** Uploads a picture under a new name with the given extension; its URL is left in CommonSetting's feedback URL. */
    public void uploadImage(Context ctx, String path, String ext, UploadCallbacks.UploadCallback callback) {
        uploadFile(ctx, path, System.currentTimeMillis() + "." + ext, new BizCallBackListener() {
            @Override
            public void onSuccess(String url) {
                CommonSetting.instance().setFeedBackUrl(url);
                callback.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        });
    }

    private static java.util.Map<String, Object> toMap(String json) {
        return new Gson().fromJson(json, HashMap.class);
    }
}
