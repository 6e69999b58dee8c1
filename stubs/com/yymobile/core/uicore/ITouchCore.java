package com.yymobile.core.uicore;

/** Stand-in for the host's touch core: whether the screen is cleared of its elements. */
public interface ITouchCore {
    boolean getClearScreenSate();
}
