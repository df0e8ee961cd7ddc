/*
 * Submits two kinds of form through NetRequestUtil, both with command code "1112" and a JSON body
 * built by Gson from a string map: sendInvoice sends invoice fields on the caller's thread, while
 * start sends feedback fields from a new Thread. Both treat JSON status "0" as success and pass
 * the server's descinfo text, not the whole reply, to onSuccess. Status "100027" becomes a fixed
 * permission-or-upgrade message and other statuses report descinfo. Unparseable replies and
 * exceptions while sending are reported as the network_error string.
 */
package com.dalvilia.inppt.network.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizFeedBackRequest {
    Context mContext;

    public BizFeedBackRequest(Context context) {
        this.mContext = context;
    }

    /**
     * 发票申请
     */
    public void sendInvoice(String appname, String bills, String code, String email, String fee, String phone, String title, String type, final BizCallBackListener listener) {

        // Runs on the caller's thread; no Thread is started for the invoice request.
        try {
            HashMap<String, String> map = new HashMap();
            map.put("appname", appname);
            map.put("bills", bills);
            map.put("code", code);
            map.put("email", email);
            map.put("fee", fee);
            map.put("phone", phone);
            map.put("title", title);
            map.put("type", type);
            // Example: sendInvoice("app","b1",...) sends {"appname":"app","bills":"b1",...}; key
            // order in the JSON follows HashMap iteration, not argument order.
            NetRequestUtil.httpRequest(mContext, "1112", new Gson().toJson(map), new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            // On success the listener gets the descinfo string instead of the full
                            // reply; a status "0" reply lacking descinfo throws and is reported as
                            // network_error.
                            listener.onSuccess(jsonObject.getString("descinfo"));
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
     * 反馈
     */
    public void start(final String title, final String type, final String content, final String mobile, final String pics, final BizCallBackListener listener) {
        // Unlike sendInvoice, the feedback call is issued from a freshly started thread, so start
        // returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap();
                    map.put("title", title);
                    map.put("type", type);
                    // Parameter names and body keys differ: content is sent as advice, mobile as
                    // contact and pics as url.
                    map.put("advice", content);
                    map.put("contact", mobile);
                    map.put("url", pics);
                    // Shares command code "1112" with sendInvoice; only the body fields tell the
                    // two forms apart.
                    NetRequestUtil.httpRequest(mContext, "1112", new Gson().toJson(map), new BizCallBackListener() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    // As with the invoice, success delivers descinfo rather than
                                    // the raw reply.
                                    listener.onSuccess(jsonObject.getString("descinfo"));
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
        }).start();
    }
}
