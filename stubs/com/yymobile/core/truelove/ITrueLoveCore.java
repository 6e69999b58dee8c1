package com.yymobile.core.truelove;

/** Stand-in for the host's true-love core. */
public interface ITrueLoveCore {
    void setMedalFlag(boolean show);
}
