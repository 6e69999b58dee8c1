package com.yy.mobile.plugin.main.events;
/** Stand-in for the host's event: the user moved the replay seek bar to progress (ms). */

public class IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs {
    private final int progress;

    public IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
