package com.fenvero.common;

import android.content.Context;

import com.dalvilia.inppt.BaseApplication;
import com.fenvero.common.bean.BaseConfig;

/** Holds the application context for the common utilities and the account config they share. */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();
    private final BaseConfig config = new BaseConfig();

    public static AccountManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return BaseApplication.getInstance();
    }

    public BaseConfig getConfig() {
        return config;
    }
}
