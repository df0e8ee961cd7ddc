package com.dalvilia.baseutils.utils;

import android.content.Context;

/**
 * Same short toast as ToastUtils, under the name some screens use.
 */
public class ToastHelper {

    public static void showToast(Context context, String text) {
        ToastUtils.show(context, text);
    }
}
