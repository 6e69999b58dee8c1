package com.yymobile.liveapi.message;

import com.yymobile.core.channel.ChannelMessage;

/** Stand-in for the host's custom (business-made) public-chat line. */
public class CustomChatMessage extends ChannelMessage {
}
