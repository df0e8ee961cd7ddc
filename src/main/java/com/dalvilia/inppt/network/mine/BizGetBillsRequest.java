/*
 * Loads bills with command code "1030" and an empty body from a new Thread and reports through its
 * own BizGetBillsListener instead of BizCallBackListener. On JSON status "0" the whole reply is
 * mapped by Gson onto a Bills object; "100027" reports a fixed permission-or-upgrade message and
 * other statuses report descinfo. Exceptions while issuing the request report network_error.
 */
package com.dalvilia.inppt.network.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.mine.Bills;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;

import org.json.JSONObject;

public class BizGetBillsRequest {
    Context mContext;

    public BizGetBillsRequest(Context context) {
        this.mContext = context;
    }

    public void start(final BizGetBillsListener listener) {
        // A new thread per call, so start returns before any listener method runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetRequestUtil.httpRequest(mContext, "1030", "", new BizCallBackListener() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    // The reply is parsed twice: once by JSONObject to read
                                    // status, then again in full by Gson into Bills.
                                    Bills bills = new Gson().fromJson(result, Bills.class);
                                    listener.onBizGetBillsSuccess(bills);
                                } else if (status.equals("100027")) {
                                    listener.onBizGetBillsFail("请检查权限或升级版本");
                                } else {
                                    listener.onBizGetBillsFail(jsonObject.getString("descinfo"));
                                }
                            } catch (Exception e) {
                                listener.onBizGetBillsFail("");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            // Transport-level failures pass their message through unchanged.
                            listener.onBizGetBillsFail(errorMsg);
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions thrown while issuing the request get the network_error text.
                    listener.onBizGetBillsFail(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Results of start: a parsed Bills on success, or a message that may be empty when the reply
     * could not be handled.
     */
    public interface BizGetBillsListener {
        void onBizGetBillsSuccess(Bills bills);

        void onBizGetBillsFail(String message);
    }
}
