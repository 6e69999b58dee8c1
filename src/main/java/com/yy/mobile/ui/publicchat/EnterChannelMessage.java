package com.yy.mobile.ui.publicchat;

import com.yymobile.core.channel.ChannelMessage;

/** The public-chat notice that a user entered the channel ("<nick> 来了"). */
public class EnterChannelMessage extends ChannelMessage {
}
