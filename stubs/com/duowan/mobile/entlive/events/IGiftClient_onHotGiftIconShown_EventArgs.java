package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event: the hot-gift (ShenYou) button shows (true) or not. */
public class IGiftClient_onHotGiftIconShown_EventArgs {
    private final boolean shown;

    public IGiftClient_onHotGiftIconShown_EventArgs(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }
}
