package com.duowan.mobile.entlive.events;

import java.util.Map;

/** Stand-in for the host's event: a week-star broadcast arrived. */
public class IWeekStarClient_onWeekStarBrocastNotify_EventArgs {
    public final long mCid;
    public final long mSubcid;
    public final String mAnchordNick;
    public final String mIconUrl;
    public final String mTextInfo;
    public final Map<String, String> mExtendInfo;

    public IWeekStarClient_onWeekStarBrocastNotify_EventArgs(long cid, long subcid, String anchordNick, String iconUrl,
            String textInfo, Map<String, String> extendInfo) {
        mCid = cid;
        mSubcid = subcid;
        mAnchordNick = anchordNick;
        mIconUrl = iconUrl;
        mTextInfo = textInfo;
        mExtendInfo = extendInfo;
    }
}
