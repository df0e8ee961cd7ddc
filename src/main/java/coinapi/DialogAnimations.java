package coinapi;

/** Dialog animation styles (see {@link Config}). */
public final class DialogAnimations {
    public static final int DEFAULT = Config.DEFAULT_ANIM;
    public static final int BOTTOM = Config.BOTTOM_ANIM;

    private DialogAnimations() {
    }
}
