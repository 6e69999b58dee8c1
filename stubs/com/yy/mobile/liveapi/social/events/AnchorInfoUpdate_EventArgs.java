package com.yy.mobile.liveapi.social.events;

/** Stand-in for the host's event: the shown anchor's info was updated. */
public class AnchorInfoUpdate_EventArgs {
    private final long uid;

    public AnchorInfoUpdate_EventArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
