package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelOneChat0neMessage;

/** Stand-in for the host's event: a one-to-one (private) message came in the channel. */
public class IPrivateChatClient_onReceiveOneChatMessage_EventArgs {
    private final ChannelOneChat0neMessage message;

    public IPrivateChatClient_onReceiveOneChatMessage_EventArgs(ChannelOneChat0neMessage message) {
        this.message = message;
    }

    public ChannelOneChat0neMessage getMessage() {
        return message;
    }
}
