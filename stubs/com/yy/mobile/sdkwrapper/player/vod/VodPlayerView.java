package com.yy.mobile.sdkwrapper.player.vod;
/** Stand-in for the host's media SDK VOD player view: records each request; nothing is played here. */

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class VodPlayerView extends View {
    private final List<String> requests = new ArrayList<>();
    private SimplePlayerCallback callback;

    public VodPlayerView(Context context) {
        super(context);
    }

    public VodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(PlayerPlayInfo info) {
        requests.add("play(" + info + ")");
    }

    public void setPlayerCallback(SimplePlayerCallback callback) {
        this.callback = callback;
    }

    public void pausePlayer() {
        requests.add("pausePlayer()");
    }

    public void resumePlayer() {
        requests.add("resumePlayer()");
    }

    public void stopPlayer() {
        requests.add("stopPlayer()");
    }

    public void releasePlayer() {
        requests.add("releasePlayer()");
    }

    /** The callback the host's player would call back on. */
    public SimplePlayerCallback getPlayerCallback() {
        return callback;
    }

    public List<String> getRequests() {
        return new ArrayList<>(requests);
    }
}
