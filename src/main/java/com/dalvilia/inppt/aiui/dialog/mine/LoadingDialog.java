/*
 * Wraps one ProgressDialog created for the given Activity with a fixed message. showDialog,
 * isShowing, dismiss and setCanceledOnTouchOutside all delegate to that single instance.
 */
package com.dalvilia.inppt.aiui.dialog.mine;

import android.app.Activity;
import android.app.ProgressDialog;

/** A spinner with a message (the "signing in" dialog of the Mine tab). */
public class LoadingDialog {
    private final ProgressDialog dialog;

    public LoadingDialog(Activity activity, String message) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void showDialog() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
