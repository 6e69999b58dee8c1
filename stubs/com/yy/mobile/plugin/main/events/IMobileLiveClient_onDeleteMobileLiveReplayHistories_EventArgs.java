package com.yy.mobile.plugin.main.events;
/** Stand-in for the host's event: the result (0 = done) of deleting replay histories. */

public class IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs {
    private final int result;

    public IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
