package com.yy.mobile.ui.utils.dialog;

/** Stand-in for the host's listener of an OkDialog. */
public interface OkDialogListener {
    void onOk();
}
