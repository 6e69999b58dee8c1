package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event: the width the room's web view now takes, in pixels. */
public class IWebViewClient_webviewwidth_EventArgs {
    private final int width;

    public IWebViewClient_webviewwidth_EventArgs(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
