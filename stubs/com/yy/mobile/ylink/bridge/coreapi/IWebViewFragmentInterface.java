package com.yy.mobile.ylink.bridge.coreapi;

/** Stand-in for the host's web page fragment API. */
public interface IWebViewFragmentInterface {
    void loadJavaScript(String script);
}
