package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event ICavalierClient.onRemoveSendTaskTipsRunnable: drop the pending send-gift task tip. */
public class ICavalierClient_onRemoveSendTaskTipsRunnable_EventArgs {
}
