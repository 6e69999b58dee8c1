package com.yymobile.core.mobilelive;
/** Stand-in for the host's info of the replay being played: program, real anchor, owner, store reason. */

public class ReplayUrlInfo {
    public String programId;
    public long trueUid;
    public long mOwnerId;
    public String storeReason;

    public ReplayUrlInfo(String programId, long trueUid, long mOwnerId, String storeReason) {
        this.programId = programId;
        this.trueUid = trueUid;
        this.mOwnerId = mOwnerId;
        this.storeReason = storeReason;
    }
}
