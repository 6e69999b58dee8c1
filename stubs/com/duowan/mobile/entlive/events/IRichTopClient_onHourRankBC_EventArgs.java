package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event: an anchor won the hour rank. */
public class IRichTopClient_onHourRankBC_EventArgs {
    public final String mNickName;
    public final long mTopASid;
    public final long mSid;
    public final long mSsid;

    public IRichTopClient_onHourRankBC_EventArgs(String nickName, long topASid, long sid, long ssid) {
        mNickName = nickName;
        mTopASid = topASid;
        mSid = sid;
        mSsid = ssid;
    }
}
