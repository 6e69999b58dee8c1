package com.yy.mobile.event.video;

/** Stand-in for the host's event: the video view changed place or style. */
public class MediaVideoViewSiteChangeEvent {
}
