package com.yy.mobile.sdkwrapper.player.vod;
/** Stand-in for the host's media SDK: a VOD player's callback, each method empty until overridden. */

public class SimplePlayerCallback {
    public void onVideoPlaying() {
    }

    public void onError(int errorCode) {
    }

    public void onProgressUpdate(int totalLength, int playProgress) {
    }

    public void onPlayEnd() {
    }
}
