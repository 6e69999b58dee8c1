package com.yy.mobile.ui.profile.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/** What the ShenYou (eraser gift) bead asks of the bottom bar. */
public interface ShenYouContext {
    FragmentActivity getActivity();

    FragmentManager getSupportFragmentManager();

    /** Whether the network is up; when it is not, says so in a toast. */
    boolean checkNetToast();

    void toast(String text);
}
