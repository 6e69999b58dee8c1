package com.yy.mobile.liveapi.pk;

import com.yymobile.core.channel.ChannelMessage;

/** Stand-in for the host's public-chat line about a channel PK. */
public class PkChannelMessage extends ChannelMessage {
}
