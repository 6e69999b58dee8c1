package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event: the anchor's person card was shown. */
public class IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs {
}
