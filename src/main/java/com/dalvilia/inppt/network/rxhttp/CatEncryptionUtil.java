package com.dalvilia.inppt.network.rxhttp;

import com.dalvilia.inppt.utils.CryptoHelper;

/**
 * Request body encryption keyed by the URL's c, a and t values; the one implementation is
 * CryptoHelper.encrypt (AES/CBC, Base64).
 */
public class CatEncryptionUtil {

    public static String encrypt(String json, String c, String a, String t) {
        return CryptoHelper.INSTANCE.encrypt(json, c, a, t);
    }
}
