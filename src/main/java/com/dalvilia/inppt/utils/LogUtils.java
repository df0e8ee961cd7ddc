package com.dalvilia.inppt.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log files kept in the conf folder: sFilePath is the general log, alFilePath the debug log that
 * saveLogFile2 appends request traces to.
 */
public class LogUtils {

    public static String sFilePath = CommonConfig.getConfPath() + "log.txt";
    public static String alFilePath = CommonConfig.getConfPath() + "debug.txt";

    public static synchronized void saveLogFile2(String text) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        FileUtil.saveFile(alFilePath, time + " " + text + "\n", true);
    }
}
