package com.yymobile.core.mobilelive;

/** Stand-in for the host's mobile-live core. */
public interface IMobileLiveCore {
    /** Whether the signed-in user is the one broadcasting from the phone. */
    boolean isLoginUserMobileLive();

    /** Replays offered when a live ends; answered by IMobileLiveClient_onQueryLeaveReplayInfo on the plug-in's bus. */
    void queryLeaveReplayInfo(String programId, long anchorUid, long myUid);

    /** Play URL and cover of a program's replay; answered by IMobileLiveClient_onGetReplayInfos. */
    void getReplayInfos(String programId);

    void setMobileLiveCachedVideoScreenshotNull();

    void reportReplay(String programId, long anchorUid, int playTimeMs, String reason, String snapshotPath);
}
