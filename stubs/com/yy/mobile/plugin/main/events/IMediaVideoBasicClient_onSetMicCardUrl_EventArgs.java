package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event IMediaVideoBasicClient.onSetMicCardUrl: the anchor's mic-card URLs changed. */
public class IMediaVideoBasicClient_onSetMicCardUrl_EventArgs {
}
