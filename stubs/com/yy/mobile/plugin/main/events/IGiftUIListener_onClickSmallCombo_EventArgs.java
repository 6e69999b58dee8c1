package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event: the host asks to press the small "send again" combo. */
public class IGiftUIListener_onClickSmallCombo_EventArgs {
}
