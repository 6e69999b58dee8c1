package com.yy.mobile.plugin.main.events;

import android.widget.RelativeLayout;

/** Stand-in for the host's event: the gift panel was created in this root view. */
public class IGiftUIListener_onGiftUICreated_EventArgs {
    private final RelativeLayout rootView;

    public IGiftUIListener_onGiftUICreated_EventArgs(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
