package com.yymobile.event.keyboard;

/** Stand-in for the host's event: the soft keyboard opened or closed. */
public class KayBoardStateChangeEventArgs {
    private final boolean openSwitch;

    public KayBoardStateChangeEventArgs(boolean openSwitch) {
        this.openSwitch = openSwitch;
    }

    public boolean getOpenSwitch() {
        return openSwitch;
    }
}
