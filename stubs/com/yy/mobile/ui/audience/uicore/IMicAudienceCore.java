package com.yy.mobile.ui.audience.uicore;

/** Stand-in for the host's audience mic core. */
public interface IMicAudienceCore {
    void preLeaveChannel();
}
