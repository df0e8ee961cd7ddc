package com.dalvilia.inppt.utils;

import cn.gravity.android.GravityEngineSDK;

/**
 * Holds the one tracking SDK instance used for page views and user properties.
 */
public class GravityEngineHelper {

    private static final GravityEngineHelper INSTANCE = new GravityEngineHelper();
    private final GravityEngineSDK sdk = new GravityEngineSDK();

    public static GravityEngineHelper getInstance() {
        return INSTANCE;
    }

    public GravityEngineSDK getGravityEngineSDK() {
        return sdk;
    }
}
