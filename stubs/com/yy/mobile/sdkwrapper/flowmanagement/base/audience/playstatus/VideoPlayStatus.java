package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

/** Stand-in for the host's audience video play states. */
public enum VideoPlayStatus {
    LOADING, PLAYING, STOPPED
}
