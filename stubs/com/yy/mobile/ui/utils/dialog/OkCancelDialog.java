package com.yy.mobile.ui.utils.dialog;

/** Stand-in for the host's confirm dialog (OK / cancel). */
public class OkCancelDialog {
    private final String message;
    private final OkCancelDialogListener listener;

    public OkCancelDialog(String message, String okText, String cancelText, boolean cancelable,
            boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
        this.message = message;
        this.listener = listener;
    }

    public String getMessage() {
        return message;
    }

    public OkCancelDialogListener getListener() {
        return listener;
    }
}
