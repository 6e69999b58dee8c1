package com.yy.mobile.ui.utils.dialog;

/** Stand-in for the host's message dialog with one button. */
public class OkDialog {
    private final String message;
    private final OkDialogListener listener;

    public OkDialog(String message, boolean cancelable, boolean canceledOnTouchOutside, OkDialogListener listener) {
        this.message = message;
        this.listener = listener;
    }

    public String getMessage() {
        return message;
    }

    public OkDialogListener getListener() {
        return listener;
    }
}
