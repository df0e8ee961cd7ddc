/*
 * Supplies the values requests read to identify app and user through one shared instance: a fixed
 * os id, the version from Utils, a user-agent string that stays empty until setUa()
 * (BaseApplication.initTracker fills it), signing-certificate digests, the user token, the time
 * and a preview url from ConfigManager.
 */
package com.dalvilia.inppt;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.utils.Utils;

import java.security.MessageDigest;

/** The app's identity as the requests report it: os, version, user agent, signature, token. */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private String ua = "";

    public static AppConfig getInstance() {
        return instance;
    }

    public String getOsid() {
        return "android";
    }

    public String getVersion() {
        return Utils.getVersionName();
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    /** No advertising-id SDK is built in, so there is no OAID. */
    public String getOaid() {
        return "";
    }

    public String getSign() {
        return certificateDigest("MD5");
    }

    public String getSha1() {
        return certificateDigest("SHA1");
    }

    public String getToken() {
        return UserManager.getInstance().token;
    }

    /**
     * Milliseconds since the epoch as a decimal string.
     */
    public String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public String getPptPreviewUrl() {
        return ConfigManager.getInstance().getPptPreviewUrl();
    }

    /** Hex digest of the app's first signing certificate, or "" when it has none. */
    private String certificateDigest(String algorithm) {
        try {
            BaseApplication app = BaseApplication.getInstance();
            // Only the first signing certificate is hashed.
            Signature[] signatures = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray())) {
                // Two uppercase hex digits per byte, e.g. byte -1 gives FF, so MD5 yields 32
                // characters and SHA1 40.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
