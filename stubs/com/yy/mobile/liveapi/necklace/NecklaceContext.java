package com.yy.mobile.liveapi.necklace;

import com.yy.mobile.liveapi.necklace.scene.VisibleInterceptor;

/** Stand-in for the host's necklace context: what a bead asks of the necklace about its own place in it. */
public interface NecklaceContext {
    boolean isVisible();

    void requestShowSelf();

    void requestHideSelf();

    /** A show request is refused while the interceptor intercepts. */
    void setVisibleInterceptor(VisibleInterceptor interceptor);
}
