package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive;

/** Stand-in for the host's no-live tracker: whether the channel has no live show now, as the host's part set it. */
public class NoLiveManager {
    private static final NoLiveManager INSTANCE = new NoLiveManager();
    private volatile boolean currentNoLive;

    public static NoLiveManager getInstance() {
        return INSTANCE;
    }

    public boolean isCurrentNoLive() {
        return currentNoLive;
    }

    public void setCurrentNoLive(boolean noLive) {
        currentNoLive = noLive;
    }
}
