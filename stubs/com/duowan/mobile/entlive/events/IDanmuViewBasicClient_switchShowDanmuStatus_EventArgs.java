package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event: show (true) or hide the bullet comments. */
public class IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs {
    private final boolean show;

    public IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
