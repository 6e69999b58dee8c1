package com.yymobile.core.channelofficialInfo;

/** Stand-in for the host's official program info of a channel. */
public class OfficialInfo {
    public long topSid;

    public OfficialInfo(long topSid) {
        this.topSid = topSid;
    }
}
