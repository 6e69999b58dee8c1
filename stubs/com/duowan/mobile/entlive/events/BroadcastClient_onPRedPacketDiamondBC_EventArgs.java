package com.duowan.mobile.entlive.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

/** Stand-in for the host's event: a diamond red packet was sent somewhere (all-server broadcast). */
public class BroadcastClient_onPRedPacketDiamondBC_EventArgs {
    public final String mNick;
    public final String mAnchorNick;
    public final Uint32 mShortCid;
    public final Uint32 mTopCid;
    public final Uint32 mSubCid;
    public final Map<String, String> mExtendInfo;

    public BroadcastClient_onPRedPacketDiamondBC_EventArgs(String nick, String anchorNick, Uint32 shortCid, Uint32 topCid,
            Uint32 subCid, Map<String, String> extendInfo) {
        mNick = nick;
        mAnchorNick = anchorNick;
        mShortCid = shortCid;
        mTopCid = topCid;
        mSubCid = subCid;
        mExtendInfo = extendInfo;
    }
}
