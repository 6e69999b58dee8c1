package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.pk.PkLoserGiftInfo;

/** Stand-in for the host's event: show the hot-gift guide for this PK loser's gift info. */
public class IPKClient_showHotGiftGuid_EventArgs {
    private final PkLoserGiftInfo info;

    public IPKClient_showHotGiftGuid_EventArgs(PkLoserGiftInfo info) {
        this.info = info;
    }

    public PkLoserGiftInfo getInfo() {
        return info;
    }
}
