/*
 * Wraps one private SharedPreferences file in a lazily created singleton with a getter and setter
 * per stored value; the quota values have only setters here. Every setter writes with apply, so a
 * getter called right afterwards already sees the new value while the disk write finishes in the
 * background. Getters return an empty string or 0 for a key that was never written.
 */
package com.dalvilia.inppt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvilia.inppt.BaseApplication;

/**
 * Account settings kept in their own preferences file: VIP status and end time, charge list
 * version, feedback image url and usage quotas.
 */
public class CommonSetting {

    /**
     * Volatile so that a thread reading it outside the lock in instance() sees a fully constructed
     * object, which the double-checked locking below depends on.
     */
    private static volatile CommonSetting sInstance;
    private final SharedPreferences sp;

    private CommonSetting() {
        // Needs the application object to exist already; the file differs from the one SPUtils
        // uses, so keys here never collide with keys there.
        sp = BaseApplication.getInstance().getSharedPreferences("common_setting", Context.MODE_PRIVATE);
    }

    public static CommonSetting instance() {
        if (sInstance == null) {
            synchronized (CommonSetting.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited to enter it.
                if (sInstance == null) {
                    sInstance = new CommonSetting();
                }
            }
        }
        return sInstance;
    }

    public String getVipStatus() {
        return sp.getString("vip_status", "");
    }

    public void setVipStatus(String status) {
        sp.edit().putString("vip_status", status).apply();
    }

    public String getVipEndTime() {
        return sp.getString("vip_end_time", "");
    }

    public void setVipEndTime(String endTime) {
        sp.edit().putString("vip_end_time", endTime).apply();
    }

    public int getChargeVersion() {
        // 0 until a version has been stored.
        return sp.getInt("charge_version", 0);
    }

    public void setChargeVersion(int version) {
        sp.edit().putInt("charge_version", version).apply();
    }

    public String getFeedBackUrl() {
        return sp.getString("feedback_url", "");
    }

    public void setFeedBackUrl(String url) {
        sp.edit().putString("feedback_url", url).apply();
    }

    public void setConsumeNums(int nums) {
        sp.edit().putInt("consume_nums", nums).apply();
    }

    public void setAIWriteLimit(int limit) {
        sp.edit().putInt("ai_write_limit", limit).apply();
    }

    public void setAIWriteNum(int num) {
        sp.edit().putInt("ai_write_num", num).apply();
    }

    public void setSeniorLimit(int limit) {
        sp.edit().putInt("senior_limit", limit).apply();
    }

    public void setSeniorNum(int num) {
        sp.edit().putInt("senior_num", num).apply();
    }

    public void setOriginalLimit(int limit) {
        sp.edit().putInt("original_limit", limit).apply();
    }

    public void setOriginalNum(int num) {
        sp.edit().putInt("original_num", num).apply();
    }
}
