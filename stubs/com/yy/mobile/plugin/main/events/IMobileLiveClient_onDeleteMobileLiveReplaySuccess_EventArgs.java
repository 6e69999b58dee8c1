package com.yy.mobile.plugin.main.events;
/** Stand-in for the host's event: the replay of this program was deleted. */

public class IMobileLiveClient_onDeleteMobileLiveReplaySuccess_EventArgs {
    private final String programId;

    public IMobileLiveClient_onDeleteMobileLiveReplaySuccess_EventArgs(String programId) {
        this.programId = programId;
    }

    public String getProgramId() {
        return programId;
    }
}
