package com.yy.mobile.sdkwrapper.player.vod;
/** Stand-in for the host's media SDK: what a VOD player is asked to play. */

public class PlayerPlayInfo {
    public String mPlayUrl;
    public long mResId;
    public long mOwnerId;

    @Override
    public String toString() {
        return "PlayerPlayInfo{mPlayUrl=" + mPlayUrl + ", mResId=" + mResId + ", mOwnerId=" + mOwnerId + "}";
    }
}
