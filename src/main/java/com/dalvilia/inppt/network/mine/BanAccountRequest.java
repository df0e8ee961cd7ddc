/*
 * Sends two body-less requests through NetRequestUtil, command code "1104" from start and "1113"
 * from startRefresh, and turns each reply into calls on the caller's BizCallBackListener. Both
 * parse the reply as JSON and read its status field: "0" passes the raw reply to onSuccess,
 * "100027" reports a fixed permission-or-upgrade message, and any other status reports the
 * server's descinfo. Replies that fail to parse, and exceptions thrown while issuing the request,
 * are reported as the app's network_error string.
 */
package com.dalvilia.inppt.network.mine;

import android.content.Context;

import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BanAccountRequest {
    Context mContext;

    /**
     * Uses the application-wide context from BaseApplication instead of one passed in, so callers
     * need no Context to build this object.
     */
    public BanAccountRequest() {
        mContext = BaseApplication.getInstance();
    }

    public void start(final BizCallBackListener listener) {
        try {
            // httpRequest is called directly on the caller's thread; no new Thread is started
            // around it, unlike most requests in this package.
            NetRequestUtil.httpRequest(mContext, "1104", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        // Example: a reply {"status":"0",...} is handed to onSuccess unchanged, so
                        // the caller receives the whole JSON text and must parse it again.
                        if (status.equals("0")) {
                            listener.onSuccess(result);
                        } else if (status.equals("100027")) {
                            listener.onFailed("请检查权限或升级版本");
                        } else {
                            listener.onFailed(jsonObject.getString("descinfo"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFailed(mContext.getString(R.string.network_error));
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    listener.onFailed(errorMsg);
                }
            });
        } catch (Exception e) {
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }

    /**
     * Same flow and status mapping as start, only with command code "1113".
     */
    public void startRefresh(final BizCallBackListener listener) {
        try {
            NetRequestUtil.httpRequest(mContext, "1113", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            listener.onSuccess(result);
                        } else if (status.equals("100027")) {
                            listener.onFailed("请检查权限或升级版本");
                        } else {
                            listener.onFailed(jsonObject.getString("descinfo"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFailed(mContext.getString(R.string.network_error));
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    listener.onFailed(errorMsg);
                }
            });
        } catch (Exception e) {
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }

}
