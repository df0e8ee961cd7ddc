/*
 * Requests a verification code for a phone number with command code "1057" from a new Thread,
 * sending the telephone and a fixed sign name as JSON. The reply's integer authcode is converted
 * to text and passed to onSuccess; the status field is never read. Parse failures and exceptions
 * while sending report network_error.
 */
package com.dalvilia.inppt.network.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizSMSRequest {
    Context mContext;

    public BizSMSRequest(Context context) {
        this.mContext = context;
    }

    /**
     * 获取验证码
     */
    public void start(final BizCallBackListener listener, final String telephone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When Utils.isFastDoubleClick(800) returns true the thread ends here and the
                    // listener is never called.
                    if (Utils.isFastDoubleClick(800))
                        return;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("telephone", telephone);
                    // Only two keys are sent; the sign name is the same for every request.
                    map.put("signname", "示例工作室");
                    NetRequestUtil.httpRequest(mContext, "1057", new Gson().toJson(map), new BizCallBackListener() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Example: a reply {"authcode":1234} gives onSuccess("1234"); a
                                // missing or non-numeric authcode throws JSONException and reports
                                // network_error.
                                listener.onSuccess(jsonObject.getInt("authcode") + "");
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
                    // Covers exceptions raised on the background thread before or while sending,
                    // reported from that thread.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

}
