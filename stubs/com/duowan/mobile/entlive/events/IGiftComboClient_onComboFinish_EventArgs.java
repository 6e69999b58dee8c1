package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event IGiftComboClient.onComboFinish: the combo button went away. */
public class IGiftComboClient_onComboFinish_EventArgs {
}
