package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event ITouchClearScreen: the screen was cleared of (or given back) its elements. */
public class ITouchClearScreen_EventArgs {
    private final boolean cleanSceen;

    public ITouchClearScreen_EventArgs(boolean cleanSceen) {
        this.cleanSceen = cleanSceen;
    }

    public boolean getCleanSceen() {
        return cleanSceen;
    }
}
