package anim;

import coinapi.Config;

/** Dialog animation styles (see {@link Config}). */
public final class Animations {
    public static final int DIALOG_ANIM = Config.DEFAULT_ANIM;

    private Animations() {
    }
}
