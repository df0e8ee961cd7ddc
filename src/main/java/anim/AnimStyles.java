package anim;

import coinapi.Config;

/** Dialog animation styles (see {@link Config}). */
public final class AnimStyles {
    public static final int DialogAnimations = Config.DEFAULT_ANIM;
    public static final int BottomAnimations = Config.BOTTOM_ANIM;

    private AnimStyles() {
    }
}
