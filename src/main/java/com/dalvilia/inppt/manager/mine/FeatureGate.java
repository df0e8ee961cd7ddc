package com.dalvilia.inppt.manager.mine;

/** The features kept for members (report screen, points, download): open when ChargeManager says VIP. */
public class FeatureGate {
    private static final FeatureGate INSTANCE = new FeatureGate();

    public static FeatureGate getInstance() {
        return INSTANCE;
    }

    public boolean isVip() {
        return ChargeManager.getInstance().isVip();
    }

    public boolean isEnabled() {
        return isVip();
    }
}
