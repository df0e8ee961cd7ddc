// Stand-in for the Xiaomi app-joint SDK (com.xiaomi.gamecenter.appjoint, not served by the
// registry): Mi sign-in and Mi payment are not available in this build. Sign-in answers
// LOGIN_FAILED with no account, a payment answers PAY_CANCELED (nothing is charged), both on the
// main thread; no account is ever signed in.
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

public class MiCommplatform {
    public static final int LOGIN_FAILED = -102;
    public static final int PAY_CANCELED = -4005;
    private static MiCommplatform instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private MiCommplatform() {
    }

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public MiAccountInfo getLoginInfo() {
        return null;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener, int loginType, String tip, String guestId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(LOGIN_FAILED, null);
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener, String payType, String customInfo) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(PAY_CANCELED, null);
            }
        });
    }
}
