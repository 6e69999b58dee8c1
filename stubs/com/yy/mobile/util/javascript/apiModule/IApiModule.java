package com.yy.mobile.util.javascript.apiModule;

/** Stand-in for the host's JS bridge module. */
public interface IApiModule {
    interface IJSCallback {
        void invokeCallback(String result);
    }
}
