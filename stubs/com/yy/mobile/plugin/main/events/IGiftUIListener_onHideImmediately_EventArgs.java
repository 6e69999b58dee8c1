package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event IGiftUIListener.onHideImmediately: hide the gift UI at once. */
public class IGiftUIListener_onHideImmediately_EventArgs {
}
