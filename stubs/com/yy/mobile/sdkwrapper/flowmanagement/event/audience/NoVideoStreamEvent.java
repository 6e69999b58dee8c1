package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

/** Stand-in for the host's event: no video stream. */
public class NoVideoStreamEvent {
}
