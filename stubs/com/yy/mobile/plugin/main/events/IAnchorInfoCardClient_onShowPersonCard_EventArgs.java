package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event: a person card was shown. */
public class IAnchorInfoCardClient_onShowPersonCard_EventArgs {
    private final long uid;

    public IAnchorInfoCardClient_onShowPersonCard_EventArgs() {
        this(0);
    }

    /** Show the card of this user (e.g. a nickname tapped in the public chat). */
    public IAnchorInfoCardClient_onShowPersonCard_EventArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
