package com.dalvilia.inppt.aiui.dialog;

import android.content.Context;

/** The {@link BaseDialog} under another name; CustomDialog.DialogBuilder is BaseDialog.DialogBuilder. */
public class CustomDialog extends BaseDialog {
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
