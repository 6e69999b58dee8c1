package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.pk.PkLoserGiftInfo;

/** Stand-in for the host's event: the answer to a PK loser's gift info request. */
public class IPKClient_pkLoserGiftInfoRsp_EventArgs {
    private final PkLoserGiftInfo info;

    public IPKClient_pkLoserGiftInfoRsp_EventArgs(PkLoserGiftInfo info) {
        this.info = info;
    }

    public PkLoserGiftInfo getInfo() {
        return info;
    }
}
