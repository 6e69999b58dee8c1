package com.yymobile.core.channel;

/** Stand-in for the host's public-chat line typed by a viewer. */
public class PublicChatMessage extends ChannelMessage {
}
