package com.yy.mobile.ui.truelove;

/** Stand-in for the host's true-love upgrade broadcast view. */
public class TreasureupBroadcast {
    public void destroy() {
    }
}
