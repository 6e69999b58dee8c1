package com.yymobile.core.truelove;

import com.yymobile.core.channel.ChannelMessage;

/** Stand-in for the host's true-love public-chat message. */
public class TrueLoveMessage extends ChannelMessage {
    @Override
    public String toString() {
        return "TrueLoveMessage(" + text + ")";
    }
}
