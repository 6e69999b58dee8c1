package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event IGiftClient.onSendComboGift: a combo gift was sent. */
public class IGiftClient_onSendComboGift_EventArgs {
    public final int mNowCombo, mType, mNum, mGroup, mGroupTotal, mNextCombo, mBcType, mBcBar;

    public IGiftClient_onSendComboGift_EventArgs(int nowCombo, int type, int num, int group, int groupTotal, int nextCombo, int bcType, int bcBar) {
        mNowCombo = nowCombo;
        mType = type;
        mNum = num;
        mGroup = group;
        mGroupTotal = groupTotal;
        mNextCombo = nextCombo;
        mBcType = bcType;
        mBcBar = bcBar;
    }
}
