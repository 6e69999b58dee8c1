package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event: the mic queue of the current channel changed. */
public class IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs {
    private final long newTopUid;

    public IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(long newTopUid) {
        this.newTopUid = newTopUid;
    }

    public long getNewTopUid() {
        return newTopUid;
    }
}
