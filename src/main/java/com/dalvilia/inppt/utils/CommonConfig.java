package com.dalvilia.inppt.utils;

import android.os.Environment;

import com.dalvilia.inppt.BaseApplication;

import java.io.File;

/**
 * Working directories under the app's own files dir, but for the works folder, which is on the
 * device's shared storage (its callers ask for all-files access to save there and media-scan each
 * file). Each path ends with "/" so callers can append a file name; the directory is created when
 * asked for.
 */
public class CommonConfig {

    private static String dir(String name) {
        return dir(BaseApplication.getInstance().getFilesDir(), name);
    }

    private static String dir(File root, String name) {
        File dir = name.isEmpty() ? root : new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static String getRootPath() {
        return dir("inppt");
    }

    public static String getWorksPath() {
        return dir(Environment.getExternalStorageDirectory(), "inppt/works");
    }

    public static String getConfPath() {
        return dir("inppt/conf");
    }

    public static String getTmpPath() {
        return dir("inppt/tmp");
    }

    public static String getImagePath() {
        return dir("inppt/image");
    }

    public static String getCropPath() {
        return dir("inppt/crop") + "crop.jpg";
    }

    public static String getMusicPath() {
        return dir("inppt/music");
    }

    public static String getChargeFilePath() {
        return getConfPath() + "charge.data";
    }
}
