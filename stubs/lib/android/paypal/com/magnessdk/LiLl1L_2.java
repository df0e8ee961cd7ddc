// Stands in for the PayPal Magnes SDK's (obfuscated, unserved) stream helper that storage2 calls:
// closes a possibly-null stream and logs a failure to close instead of throwing.
package lib.android.paypal.com.magnessdk;

import java.io.Closeable;
import java.io.IOException;

import lib.android.paypal.com.magnessdk.b.iiLlu4e2811LI_2;

public final class LiLl1L_2 {
    private LiLl1L_2() {
    }

    public static void ilL1lLl丨(Class<?> caller, Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            iiLlu4e2811LI_2.LliL(caller, 3, e);
        }
    }
}
