package com.yy.mobile.ui.basicfunction.behavior;

/** A live-room side panel whose buttons fade with a swipe. */
public interface IBasicFunctionBehavior {
    /** @param swipeDistance the swipe done, 0 (none) to 1 (whole); the buttons' alpha follows it. */
    void transformSwipeAlpha(float swipeDistance);
}
