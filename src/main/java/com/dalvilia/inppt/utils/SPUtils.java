package com.dalvilia.inppt.utils;

import android.content.Context;

import com.dalvilia.inppt.BaseApplication;
import com.fenvero.common.utils.SharedPrefsUtils;

/**
 * The app's preferences: one SharedPreferences file, typed by the value (put) or by the default
 * (get) as SharedPrefsUtils does, so callers cast the result to the default's class.
 */
public class SPUtils {
    public static final String FILE_NAME = "inppt_data";

    public static void put(String key, Object value) {
        SharedPrefsUtils.putValue(FILE_NAME, key, value);
    }

    public static Object get(String key, Object defaultValue) {
        return SharedPrefsUtils.getValue(FILE_NAME, key, defaultValue);
    }

    public static void remove(String key) {
        BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
