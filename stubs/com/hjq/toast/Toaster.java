// Stand-in for Toaster (com.hjq.toast, not served by the registry): shows a short platform Toast
// on the main thread, from any thread.
package com.hjq.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Every text shows for Toast.LENGTH_SHORT with the platform's plain look, and null or empty text
 * is dropped. Before init it falls back to the running process's Application, where the library's
 * Toaster draws its own styled toast.
 */
public final class Toaster {
    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(int id) {
        Context context = context();
        if (context != null) {
            show(context.getText(id));
        }
    }

    public static void show(final CharSequence text) {
        final Context context = context();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MAIN.post(toast);
        }
    }

    /** The Application from init, else the running process's Application. */
    @SuppressLint("PrivateApi")
    private static Context context() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
                return null;
            }
        }
        return application;
    }
}
