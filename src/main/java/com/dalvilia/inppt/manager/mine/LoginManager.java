/*
 * Builds the sign-in parameters and sends them to the server through BizThirdPartyLoginRequest,
 * whose listener decides what follows. On success it asks VipManager to read the membership again
 * and posts "login", "userinfo" and "login_complete" on the "refresh" RxBus topic, all before the
 * caller's onSuccess. On failure it posts "hide_logining" and passes the server's message on. One
 * instance is built by the first getInstance call and keeps the application context, which
 * outlives any single screen.
 */
package com.dalvilia.inppt.manager.mine;

import android.content.Context;

import com.dalvilia.inppt.manager.pay.VipManager;
import com.dalvilia.inppt.network.bean.ParamsInfos;
import com.dalvilia.inppt.network.mine.BizThirdPartyLoginRequest;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.hwangjr.rxbus.RxBus;

/**
 * Signs in through the app's server (command 1090, BizThirdPartyLoginRequest) with the account a
 * sign-in service handed back, or with a phone number whose SMS code the screen has checked.
 */
public class LoginManager {
    private static LoginManager instance;
    private final Context context;

    public interface LoginCallback {
        void onSuccess();

        void onFailed(String msg);
    }

    private LoginManager(Context context) {
        // Falls back to the given context when getApplicationContext() returns null, so the field
        // is set whenever a context is passed.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized LoginManager getInstance(Context context) {
        // Later calls ignore their context argument; the first caller's context is the one kept.
        if (instance == null) {
            instance = new LoginManager(context);
        }
        return instance;
    }

    /** Signs in with the number as an "SMS" account. */
    public void loginByPhone(String telephone, LoginCallback callback) {
        // Each account field is the number itself, and the fields a phone sign-in lacks are empty
        // strings rather than null.
        ParamsInfos info = new ParamsInfos();
        info.authtype = "SMS";
        info.authname = telephone;
        info.authpassword = telephone;
        info.authunionid = telephone;
        info.name = telephone;
        info.sex = "m";
        info.qq = "";
        info.telephone = telephone;
        info.weixin = "";
        info.email = "";
        info.photo = "";
        login(info, callback);
    }

    /**
     * The values are passed positionally in the order start() expects; since they are all strings,
     * swapping two would compile and send the wrong field.
     */
    public void login(ParamsInfos info, LoginCallback callback) {
        new BizThirdPartyLoginRequest(context).start(new BizThirdPartyLoginRequest.BizThirdPartyLoginListener() {
            @Override
            public void onSuccess(String descinfo) {
                // The membership read starts before the screens are told, and its result arrives
                // later through its own "vip" event.
                VipManager.getInstance(context).refreshVipInfo("login", null);
                RxBus.get().post("refresh", new EventPayload("login"));
                RxBus.get().post("refresh", new EventPayload("userinfo"));
                RxBus.get().post("refresh", new EventPayload("login_complete"));
                callback.onSuccess();
            }

            @Override
            public void onFailed(String descinfo) {
                RxBus.get().post("refresh", new EventPayload("hide_logining"));
                callback.onFailed(descinfo);
            }
        }, info.authtype, info.authname, info.authpassword, info.name, info.sex, info.qq, info.telephone,
                info.weixin, info.email, info.photo, info.authunionid);
    }
}
