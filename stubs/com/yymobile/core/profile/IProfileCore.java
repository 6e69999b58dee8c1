package com.yymobile.core.profile;

/** Stand-in for the host's profile core. */
public interface IProfileCore {
    Object getCachedProfileInfo(long uid);

    void requestProfile(long uid);
}
