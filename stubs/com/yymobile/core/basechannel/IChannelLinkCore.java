package com.yymobile.core.basechannel;

import com.yymobile.core.IBaseCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;

/** Stand-in for the host's channel link core (the current channel, its mic queue, joining and leaving). */
public interface IChannelLinkCore extends IBaseCore {
    ChannelState getChannelState();

    ChannelInfo getCurrentChannelInfo();

    void sendMessage(String message);

    long getCurrentTopMicId();

    void appendChannelMsg(ChannelMessage message);

    void leaveChannel();

    boolean isGameTeplate();
}
