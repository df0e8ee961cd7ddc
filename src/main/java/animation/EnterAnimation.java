package animation;

/**
 * The animation a toast plays when it appears (ToastParams.enterAnimation).
 */
public interface EnterAnimation {
}
