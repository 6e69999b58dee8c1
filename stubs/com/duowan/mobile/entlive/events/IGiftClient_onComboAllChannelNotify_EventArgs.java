package com.duowan.mobile.entlive.events;

import java.util.Map;

/** Stand-in for the host's event: an all-channel broadcast (combo gift, hot balloon, true love...). */
public class IGiftClient_onComboAllChannelNotify_EventArgs {
    public final String mFromNick;
    public final int mType;
    public final int mNum;
    public final int mComboNum;
    public final int mComboLevel;
    public final int mShortCh;
    public final int mBcType;
    public final String mToNick;
    public final long mToUid;
    public final Map<String, String> mExtendInfo;

    public IGiftClient_onComboAllChannelNotify_EventArgs(String fromNick, int type, int num, int comboNum, int comboLevel,
            int shortCh, int bcType, String toNick, long toUid, Map<String, String> extendInfo) {
        mFromNick = fromNick;
        mType = type;
        mNum = num;
        mComboNum = comboNum;
        mComboLevel = comboLevel;
        mShortCh = shortCh;
        mBcType = bcType;
        mToNick = toNick;
        mToUid = toUid;
        mExtendInfo = extendInfo;
    }
}
