package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event IMediaVideoBasicClient.onMediaVideoBasicStopSwitch: video switched on or off (audio only). */
public class IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs {
    public final boolean isVideoEnable;

    public IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(boolean isVideoEnable) {
        this.isVideoEnable = isVideoEnable;
    }
}
