package anim;

import coinapi.Config;

/** Dialog animation styles (see {@link Config}). */
public final class AnimStyle {
    public static final int BOTTOM = Config.BOTTOM_ANIM;

    private AnimStyle() {
    }
}
