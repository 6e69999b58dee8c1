package com.yy.mobile.ui.profile.ui;

import android.support.v4.app.FragmentActivity;

/** What a server-configured bead asks of the bottom bar. */
public interface InteractiveExpandContext {
    FragmentActivity getActivity();
}
