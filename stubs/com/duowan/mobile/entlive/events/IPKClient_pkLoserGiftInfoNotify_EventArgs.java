package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.pk.PkLoserGiftInfo;

/** Stand-in for the host's event: the PK loser's gift info was pushed. */
public class IPKClient_pkLoserGiftInfoNotify_EventArgs {
    private final PkLoserGiftInfo info;

    public IPKClient_pkLoserGiftInfoNotify_EventArgs(PkLoserGiftInfo info) {
        this.info = info;
    }

    public PkLoserGiftInfo getInfo() {
        return info;
    }
}
