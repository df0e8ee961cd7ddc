package coinapi;

/** Callbacks a fragment gives its screen: user messages ({@link CoinOperations}) and main-thread work. */
public interface ActivityCallback extends CoinOperations {
    default void post(Runnable runnable) {
        MainThread.handler.post(runnable);
    }
}
