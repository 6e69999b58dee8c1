package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event: hide the hot-gift guide. */
public class IPKClient_hidHotGiftGuid_EventArgs {
    public IPKClient_hidHotGiftGuid_EventArgs() {
    }
}
