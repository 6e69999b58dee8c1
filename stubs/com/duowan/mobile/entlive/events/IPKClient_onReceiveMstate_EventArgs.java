package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.pk.PkScenenConfig;

/** Stand-in for the host's event: the anchor's PK scene state, answering the request of this appdata. */
public class IPKClient_onReceiveMstate_EventArgs {
    private final PkScenenConfig config;
    private final String appdata;

    public IPKClient_onReceiveMstate_EventArgs(PkScenenConfig config, String appdata) {
        this.config = config;
        this.appdata = appdata;
    }

    public PkScenenConfig getConfig() {
        return config;
    }

    public String getAppdata() {
        return appdata;
    }
}
