package coinapi;

import android.content.Context;
import android.widget.Toast;

import com.dalvilia.inppt.BaseApplication;

/**
 * Context and user messages for objects that spend coins or talk to the user; toasts are shown on
 * the main thread with {@link #getContext()} (the application unless the implementor has its own).
 */
public interface CoinOperations {
    default Context getContext() {
        return BaseApplication.getInstance();
    }

    default void showToast(String message) {
        Context context = getContext();
        if (context == null || message == null) return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MainThread.handler.post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
    }

    default void showToast(int resId) {
        showToastRes(resId);
    }

    default void showToastRes(int resId) {
        Context context = getContext();
        if (context != null) showToast(context.getString(resId));
    }

    default void showMessage(int resId) {
        showToastRes(resId);
    }

    default void showMessage(String message) {
        showToast(message);
    }

    default void showTip(String message) {
        showToast(message);
    }

    default void showSuccessToast(String message) {
        showToast(message);
    }
}
