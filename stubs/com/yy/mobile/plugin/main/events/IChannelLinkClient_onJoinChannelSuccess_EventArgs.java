package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

/** Stand-in for the host's event: the user joined a channel. */
public class IChannelLinkClient_onJoinChannelSuccess_EventArgs {
    private final ChannelInfo info;

    public IChannelLinkClient_onJoinChannelSuccess_EventArgs(ChannelInfo info) {
        this.info = info;
    }

    public ChannelInfo getInfo() {
        return info;
    }
}
