package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event: the answer to the query of an anchor's true-love room id. */
public class ITrueLoveClient_onQueryAnchorRoomId_EventArgs {
    private final long anchorUid;
    private final long roomId;

    public ITrueLoveClient_onQueryAnchorRoomId_EventArgs(long anchorUid, long roomId) {
        this.anchorUid = anchorUid;
        this.roomId = roomId;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public long getRoomId() {
        return roomId;
    }
}
