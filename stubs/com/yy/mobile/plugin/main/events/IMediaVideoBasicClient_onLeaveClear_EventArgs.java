package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event IMediaVideoBasicClient.onLeaveClear: the video area is cleared on leaving. */
public class IMediaVideoBasicClient_onLeaveClear_EventArgs {
}
