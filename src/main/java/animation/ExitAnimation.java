package animation;

/**
 * The animation a toast plays when it goes away (ToastParams.exitAnimation).
 */
public interface ExitAnimation {
}
