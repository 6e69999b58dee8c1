package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event IGiftClient.onSendNewComboGift: a combo gift was sent (new combo rules). */
public class IGiftClient_onSendNewComboGift_EventArgs {
    public final int mNowCombo, mType, mNum, mGroup, mGroupTotal, mNextCombo, mBcType, mBcBar;

    public IGiftClient_onSendNewComboGift_EventArgs(int nowCombo, int type, int num, int group, int groupTotal, int nextCombo, int bcType, int bcBar) {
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
