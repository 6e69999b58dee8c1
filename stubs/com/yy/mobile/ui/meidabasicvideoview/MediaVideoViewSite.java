package com.yy.mobile.ui.meidabasicvideoview;

/** Stand-in for the host's video-view placement: its style (1: small screen), top and height in px. */
public class MediaVideoViewSite {
    private final int style;
    private final int viewY;
    private final int videoHeight;

    public MediaVideoViewSite(int style, int viewY, int videoHeight) {
        this.style = style;
        this.viewY = viewY;
        this.videoHeight = videoHeight;
    }

    public int getStyle() {
        return style;
    }

    public int getViewY() {
        return viewY;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
