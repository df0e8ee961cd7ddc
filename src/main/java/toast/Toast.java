package toast;

/**
 * A toast object built by a ToastDriver from a ToastViewFactory.
 */
public interface Toast {
}
