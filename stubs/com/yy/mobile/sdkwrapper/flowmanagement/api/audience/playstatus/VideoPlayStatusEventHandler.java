package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the host's play-state dispatcher: tells each listener the play state the player reports. */
public class VideoPlayStatusEventHandler {
    private static final VideoPlayStatusEventHandler INSTANCE = new VideoPlayStatusEventHandler();
    private final List<VideoPlayStatusListener> listeners = new CopyOnWriteArrayList<>();

    public static VideoPlayStatusEventHandler getInstance() {
        return INSTANCE;
    }

    public void addVideoPlayStatusListener(VideoPlayStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeVideoPlayStatusListener(VideoPlayStatusListener listener) {
        listeners.remove(listener);
    }

    /** What the player reports (the host's part plays the player here). */
    public void onPlayStatusChanged(VideoPlayInfo info, VideoPlayStatus status) {
        for (VideoPlayStatusListener listener : listeners) {
            listener.onPlayStatusChanged(info, status);
        }
    }
}
