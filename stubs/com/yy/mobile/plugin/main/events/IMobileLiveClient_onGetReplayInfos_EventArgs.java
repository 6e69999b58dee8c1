package com.yy.mobile.plugin.main.events;
/** Stand-in for the host's event: the answer to IMobileLiveCore.getReplayInfos (play URL, cover, living). */

public class IMobileLiveClient_onGetReplayInfos_EventArgs {
    private final int result;
    private final String playUrl;
    private final String imgUrl;
    private final int isLiving;

    public IMobileLiveClient_onGetReplayInfos_EventArgs(int result, String playUrl, String imgUrl, int isLiving) {
        this.result = result;
        this.playUrl = playUrl;
        this.imgUrl = imgUrl;
        this.isLiving = isLiving;
    }

    public int getResult() {
        return result;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsLiving() {
        return isLiving;
    }
}
