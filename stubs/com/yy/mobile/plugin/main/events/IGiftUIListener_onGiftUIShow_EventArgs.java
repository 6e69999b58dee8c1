package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event: the gift panel is shown. */
public class IGiftUIListener_onGiftUIShow_EventArgs {
}
