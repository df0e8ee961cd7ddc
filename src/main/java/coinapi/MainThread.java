package coinapi;

import android.os.Handler;
import android.os.Looper;

/** Handler of the main (UI) thread. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}
