package com.dalvilia.inppt;

import android.app.Application;

import com.dalvilia.inppt.manager.mine.LoginManager;
import com.dalvilia.inppt.manager.mine.UserManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits and sign-in through the app's own LoginManager (server command 1090) for the Mine/VIP tests. */
final class MineRun {
    private MineRun() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the app (looper, server replies) until the condition holds or timeoutMillis of real time pass. */
    static boolean until(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            AppRun.idle(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    /** Signs in the number as the SMS login does after its code check; returns the server's user id. */
    static String signIn(String phone) throws InterruptedException {
        final boolean[] done = new boolean[1];
        LoginManager.getInstance(app()).loginByPhone(phone, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError("sign-in failed: " + msg);
            }
        });
        if (!until(() -> done[0], 10000)) throw new AssertionError("sign-in did not answer");
        until(() -> false, 300);
        return UserManager.userId;
    }
}
