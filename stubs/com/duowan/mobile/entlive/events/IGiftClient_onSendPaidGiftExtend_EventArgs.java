package com.duowan.mobile.entlive.events;

import java.util.Map;

/** Stand-in for the host's event: the result of sending a paid gift, with its sender and extend info. */
public class IGiftClient_onSendPaidGiftExtend_EventArgs {
    public final int mResultCode;
    public final long mFromId;
    public final int mType;
    public final int mNumber;
    public final Map<String, String> mExtend;

    public IGiftClient_onSendPaidGiftExtend_EventArgs(int resultCode, long fromId, int type, int number,
            Map<String, String> extend) {
        mResultCode = resultCode;
        mFromId = fromId;
        mType = type;
        mNumber = number;
        mExtend = extend;
    }
}
