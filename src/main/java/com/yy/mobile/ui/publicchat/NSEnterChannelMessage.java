package com.yy.mobile.ui.publicchat;

import com.yymobile.core.channel.ChannelMessage;

/** The "entered the channel" notice of the NS template, drawn on a background of its own. */
public class NSEnterChannelMessage extends ChannelMessage {
}
