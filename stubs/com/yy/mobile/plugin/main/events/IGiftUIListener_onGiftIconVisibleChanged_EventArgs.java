package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event: the gift icon shows (true) or not. */
public class IGiftUIListener_onGiftIconVisibleChanged_EventArgs {
    private final boolean visible;

    public IGiftUIListener_onGiftIconVisibleChanged_EventArgs(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
