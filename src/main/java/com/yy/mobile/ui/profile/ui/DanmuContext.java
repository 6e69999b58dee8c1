package com.yy.mobile.ui.profile.ui;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

/** What the danmu bead asks of the bottom bar. */
public interface DanmuContext {
    FragmentActivity getActivity();

    void toast(@StringRes int resId);
}
