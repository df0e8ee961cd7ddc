package view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The content view of a toast (ToastParams.view).
 */
public class ToastView extends FrameLayout {
    public ToastView(Context context) {
        super(context);
    }
}
