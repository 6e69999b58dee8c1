package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

/** Stand-in for the host's fragment API: the host's own dialogs. */
public interface BaseFragmentApi {
    void showLoginDialog(Activity activity);
}
