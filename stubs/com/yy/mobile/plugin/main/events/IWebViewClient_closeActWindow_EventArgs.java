package com.yy.mobile.plugin.main.events;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/** Stand-in for the host's event: a web page asks to close an activity window. */
public class IWebViewClient_closeActWindow_EventArgs {
    private final IApiModule.IJSCallback callback;
    private final String params;

    public IWebViewClient_closeActWindow_EventArgs(IApiModule.IJSCallback callback, String params) {
        this.callback = callback;
        this.params = params;
    }

    public IApiModule.IJSCallback getCallback() {
        return callback;
    }

    public String getParams() {
        return params;
    }
}
