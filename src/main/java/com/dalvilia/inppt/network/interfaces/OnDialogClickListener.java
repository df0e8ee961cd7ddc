/*
 * Two required callbacks, one for dialog dismissal and one for confirmation.
 */
package com.dalvilia.inppt.network.interfaces;

public interface OnDialogClickListener {
    void onDialogDismiss();

    void onDialogConfirm();
}
