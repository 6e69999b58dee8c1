package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event: the result of sending a paid gift. */
public class IGiftClient_onSendPaidGift_EventArgs {
    public final int mResultCode;
    public final int mType;
    public final int mNumber;

    public IGiftClient_onSendPaidGift_EventArgs(int resultCode, int type, int number) {
        mResultCode = resultCode;
        mType = type;
        mNumber = number;
    }
}
