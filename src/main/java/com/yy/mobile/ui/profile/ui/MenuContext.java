package com.yy.mobile.ui.profile.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/** What the menu bead asks of the bottom bar. */
public interface MenuContext {
    FragmentActivity getActivity();

    boolean checkActivityValid();

    FragmentManager getChildFragmentManager();
}
