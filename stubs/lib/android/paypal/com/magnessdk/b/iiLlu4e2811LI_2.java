// Stands in for the PayPal Magnes SDK's (obfuscated, unserved) logger that storage2 calls:
// writes a message or an exception to the Android log under the caller's class name;
// the level is an android.util.Log priority (below VERBOSE logs as VERBOSE).
package lib.android.paypal.com.magnessdk.b;

import android.util.Log;

public final class iiLlu4e2811LI_2 {
    private iiLlu4e2811LI_2() {
    }

    public static void iiLl丨11LI(Class<?> caller, int level, String message) {
        Log.println(Math.max(level, Log.VERBOSE), caller.getSimpleName(), String.valueOf(message));
    }

    public static void LliL(Class<?> caller, int level, Throwable error) {
        Log.println(Math.max(level, Log.VERBOSE), caller.getSimpleName(), Log.getStackTraceString(error));
    }
}
