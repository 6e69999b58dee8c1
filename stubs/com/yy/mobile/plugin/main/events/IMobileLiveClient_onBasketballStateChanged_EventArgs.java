package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event: the state of a live-room game plug-in changed. */
public class IMobileLiveClient_onBasketballStateChanged_EventArgs {
    public IMobileLiveClient_onBasketballStateChanged_EventArgs() {
    }
}
