package com.yymobile.core.topbc;

/** Stand-in for the host's event: the broadcast bar above the public chat was shown or hidden. */
public class PublicChatTopBC_OnBcVisibilityChanged_EventArgs {
    private final boolean shown;

    public PublicChatTopBC_OnBcVisibilityChanged_EventArgs(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }
}
