package com.yymobile.core.channel;

/** Stand-in for the host's channel state: where the viewer is with respect to a channel. */
public enum ChannelState {
    No_Channel, Entering_Channel, In_Channel
}
