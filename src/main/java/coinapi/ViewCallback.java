package coinapi;

/** A screen that can show a loading dialog with a message. */
public interface ViewCallback {
    void showLoadingDialog(String message);
}
