package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.MLog;

/** Stand-in for the host's handler that logs, instead of throwing, an error of a message it runs. */
public class SafeDispatchHandler extends Handler {
    public SafeDispatchHandler() {
        super(Looper.getMainLooper());
    }

    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (RuntimeException e) {
            MLog.error("SafeDispatchHandler", "dispatchMessage error", e);
        }
    }
}
