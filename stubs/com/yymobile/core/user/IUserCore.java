package com.yymobile.core.user;

/** Stand-in for the host's user core. */
public interface IUserCore {
    UserInfo getCacheUserInfoByUid(long uid);

    /** Answered by IUserClient_onRequestDetailUserInfo. */
    void requestDetailUserInfo(long uid, boolean fromLocal);
}
