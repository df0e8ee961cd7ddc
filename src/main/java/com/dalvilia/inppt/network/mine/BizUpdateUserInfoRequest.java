/*
 * Pushes the profile currently held in UserManager to the server. start reads the name, sex,
 * contact fields and photo on a new thread, sends them as JSON through NetRequestUtil, and reports
 * back through BizUpdateUserInfoListener. The reply changes no local state.
 */
package com.dalvilia.inppt.network.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizUpdateUserInfoRequest {
    Context mContext;

    public BizUpdateUserInfoRequest(Context context) {
        mContext = context;
    }

    public interface BizUpdateUserInfoListener {
        void onSuccess(String descinfo);

        void onFailed(String descinfo);
    }

    /**
     * The profile is read inside the thread. The values sent are therefore those in UserManager
     * when the thread runs, which may include changes made after start returns.
     */
    public void start(BizUpdateUserInfoListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", UserManager.getInstance().name);
                    // sex is an int and is sent as its decimal text; for example, 1 becomes "1".
                    map.put("sex", "" + UserManager.getInstance().sex);
                    map.put("qq", UserManager.getInstance().qq);
                    map.put("telephone", UserManager.getInstance().telephone);
                    map.put("weixin", UserManager.getInstance().weixin);
                    map.put("email", UserManager.getInstance().email);
                    map.put("photo", UserManager.getInstance().photo);
                    NetRequestUtil.httpRequest(mContext, "1005", new Gson().toJson(map), new BizCallBackListener() {
                        @Override
                        public void onSuccess(String str) {
                            try {
                                JSONObject json = new JSONObject(str);
                                // No status field is checked here; any body with a descinfo is
                                // reported as success. A missing descinfo is logged and reported
                                // as a failure with the localized network error text.
                                listener.onSuccess(json.getString("descinfo"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.onFailed(mContext.getString(R.string.network_error));
                            }
                        }

                        @Override
                        public void onFailed(String str) {
                            // The transport's failure text is passed through unchanged.
                            listener.onFailed(str);
                        }
                    });
                } catch (Exception e) {
                    // Any exception while building or sending the request is reported with the
                    // same localized network error string used for an unreadable reply.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        });
        thread.start();
    }
}
