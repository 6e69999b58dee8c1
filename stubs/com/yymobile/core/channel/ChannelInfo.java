package com.yymobile.core.channel;

/** Stand-in for the host's channel info: the ids of the current channel and its mode. */
public class ChannelInfo {
    public long topSid;
    public long subSid;
    public long topASid;
    public ChannelMode channelMode;

    public ChannelInfo(long topSid, long subSid, ChannelMode channelMode) {
        this.topSid = topSid;
        this.subSid = subSid;
        this.channelMode = channelMode;
    }

    public enum ChannelMode {
        Free_Mode, Chairman_Mode, MicQueue_Mode
    }
}
