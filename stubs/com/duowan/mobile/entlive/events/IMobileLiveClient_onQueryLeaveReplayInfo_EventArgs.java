package com.duowan.mobile.entlive.events;
/** Stand-in for the host's event: the answer to IMobileLiveCore.queryLeaveReplayInfo, posted on the plug-in's bus. */

import com.yymobile.core.mobilelive.LeaveReplayInfo;

public class IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs {
    public final int mResult;
    public final long mType;
    public final LeaveReplayInfo mData;

    public IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs(int result, long type, LeaveReplayInfo data) {
        mResult = result;
        mType = type;
        mData = data;
    }
}
