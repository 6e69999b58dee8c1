package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event: the gift panel is hidden. */
public class IGiftUIListener_onGiftUIHide_EventArgs {
}
