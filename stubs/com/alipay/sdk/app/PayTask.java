/*
 * Stands in for Alipay's payment SDK (com.alipay.sdk.app.PayTask, not served by any registry).
 * Alipay is a billing host: this build cannot reach it, so every payment comes back as cancelled
 * by the user (resultStatus "6001"), the answer the SDK gives when no payment was made.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
