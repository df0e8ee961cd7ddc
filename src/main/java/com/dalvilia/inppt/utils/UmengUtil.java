package com.dalvilia.inppt.utils;

import android.content.Context;

import android.util.Log;

/**
 * Usage events. The analytics SDK is not part of this build, so events are only logged.
 */
public class UmengUtil {

    /**
     * A null key or value is printed as the text "null", since string concatenation does not fail
     * on it.
     */
    public static void useEvent(String key, String value) {
        Log.d("UmengUtil", "event use: " + key + " " + value);
    }

    public static void useEventNonmember(String key, String value) {
        Log.d("UmengUtil", "event nonmember: " + key + " " + value);
    }

    public static void useEventPay(String key, String value) {
        Log.d("UmengUtil", "event pay: " + key + " " + value);
    }

    public static void saveEvent(String value) {
        Log.d("UmengUtil", "event save: " + value);
    }

    public static void exportEvent(String key, String value) {
        Log.d("UmengUtil", "event export: " + key + " " + value);
    }

    public static void exportEventLog(String key, String value) {
        Log.d("UmengUtil", "event export log: " + key + " " + value);
    }

    public static void event(Context context, String eventId) {
        Log.d("UmengUtil", "event: " + eventId);
    }
}
