package com.yy.mobile.ui.privatechat;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

/** Base of the in-channel private chat dialog: one such dialog at a time. */
public abstract class AbstractPrivateChatComponent extends DialogFragment implements IComponent {
    /** Whether a private chat dialog is shown (set by whoever shows one). */
    public static boolean AbstractPrivateIsShowTag = false;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AbstractPrivateIsShowTag = false;
    }
}
