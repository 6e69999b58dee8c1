package com.duowan.mobile.entlive.events;

import java.util.Map;

/** Stand-in for the host's event: the reminder text about a diamond red packet. */
public class BroadcastClient_onPRedPacketDiamondRemindBC_EventArgs {
    public final String mRemindText;
    public final Map<String, String> mExtendInfo;

    public BroadcastClient_onPRedPacketDiamondRemindBC_EventArgs(String remindText, Map<String, String> extendInfo) {
        mRemindText = remindText;
        mExtendInfo = extendInfo;
    }
}
