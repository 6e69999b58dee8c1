package com.yy.mobile.plugin.main.events;
/** Stand-in for the host's event: the replay started playing; its length in ms. */

public class IMobileLiveReplayClient_onReplayPlaying_EventArgs {
    private final int length;

    public IMobileLiveReplayClient_onReplayPlaying_EventArgs(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
