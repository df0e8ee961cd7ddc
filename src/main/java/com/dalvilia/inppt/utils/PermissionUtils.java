/*
 * Both overloads only report whether access is granted and never prompt the user.
 */
package com.dalvilia.inppt.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. MANAGE_EXTERNAL_STORAGE is a special access on Android 11+ that is
 * reported by Environment.isExternalStorageManager(); older systems check write storage instead.
 */
public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            // Below Android 11 the all-files request is checked as write storage, the same
            // permission Utils.goPermission asks for there.
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when every permission is granted; it stops at the first denied one, and an empty
     * array gives true.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
