package com.yymobile.core.noble;

import com.yymobile.core.channel.ChannelMessage;

/** Stand-in for the host's public-chat line of a noble. */
public class NobleTalkChannelMessage extends ChannelMessage {
}
