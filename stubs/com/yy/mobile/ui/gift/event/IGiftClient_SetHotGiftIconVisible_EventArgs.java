package com.yy.mobile.ui.gift.event;

/** Stand-in for the host's event: show (true) or hide the hot-gift icon. */
public class IGiftClient_SetHotGiftIconVisible_EventArgs {
    private final boolean show;

    public IGiftClient_SetHotGiftIconVisible_EventArgs(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
