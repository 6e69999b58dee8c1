package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

/** Stand-in for the host's event: a video stream is there. */
public class HasVideoStreamEvent {
}
