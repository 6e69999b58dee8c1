package com.yy.mobile.plugin.main.events;

import java.util.Map;

/** Stand-in for the host's event: a true-love push (upgrade, star task...). */
public class ITrueLoveClient_onQueryMobPushRsp_EventArgs {
    private final long uid;
    private final long anchorid;
    private final Map<String, String> extendInfo;

    public ITrueLoveClient_onQueryMobPushRsp_EventArgs(long uid, long anchorid, Map<String, String> extendInfo) {
        this.uid = uid;
        this.anchorid = anchorid;
        this.extendInfo = extendInfo;
    }

    public long getUid() {
        return uid;
    }

    public long getAnchorid() {
        return anchorid;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
