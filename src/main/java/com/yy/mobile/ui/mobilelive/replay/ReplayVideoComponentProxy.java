package com.yy.mobile.ui.mobilelive.replay;

import com.yymobile.core.mobilelive.ReplayUrlInfo;

/** Handle to the replay video component: its player and the replay being played. */
public interface ReplayVideoComponentProxy {
    void seekTo(int timeMs);

    void resumePlayer(boolean byUser);

    void pausePlayer(boolean byUser);

    /** Saves the current frame as a picture at filePath; whether it was saved. */
    boolean takeSnapshot(String filePath);

    /** 2 while playing. */
    int getPlayStatus();

    /** The replay being played, or null before it is known. */
    ReplayUrlInfo getReplayUrlInfo();
}
