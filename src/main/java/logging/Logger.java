package logging;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's one logger (the code also imports it as log.Logger and logger.Logger). Every call
 * joins its parts with spaces and writes them to logcat under one tag; a Throwable part adds its
 * stack trace.
 */
public final class Logger {
    private static final String TAG = "inppt";

    private Logger() {
    }

    public static void d(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void debug(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void log(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void json(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void check(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void ILiL(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void i(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void info(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void w(Object... parts) {
        Log.w(TAG, join(parts));
    }

    public static void warn(Object... parts) {
        Log.w(TAG, join(parts));
    }

    public static void e(Object... parts) {
        Log.e(TAG, join(parts));
    }

    public static void error(Object... parts) {
        Log.e(TAG, join(parts));
    }

    public static void logError(Object... parts) {
        Log.e(TAG, join(parts));
    }

    /** Appends text and a line break to file, creating its folder when needed. */
    public static void writeToFile(File file, String text) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text + "\n");
        } catch (IOException e) {
            Log.e(TAG, "writeToFile " + file, e);
        }
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : String.valueOf(part));
        }
        return sb.toString();
    }
}
