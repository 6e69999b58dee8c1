package com.yy.mobile.ui.utils.dialog;

/** Stand-in for the host's listener of an OkCancelDialog. */
public interface OkCancelDialogListener {
    void onOk();

    void onCancel();
}
