package com.dalvilia.inppt;

/** Process-wide values the requests send: the channel (sBaseUrl), device and tracker ids, flags. */
public class AppConfig2 {
    public static String sBaseUrl = "";
    public static String df = "";
    public static String adTrackerId = "";
    public static String sDeviceId = "";
    public static String BASE_URL = "";
    public static boolean isInitialized;
    public static boolean isBanned;
}
