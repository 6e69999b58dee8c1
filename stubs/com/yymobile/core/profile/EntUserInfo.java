package com.yymobile.core.profile;
/** Stand-in for the host's profile of a user: living state, the channel to join, the audience of the live. */

public class EntUserInfo {
    public long uid;
    public int isLiving;
    public long topId;
    public long subId;
    public long roomIdLong;
    public String signChLong;
    public long onlineCount;

    public EntUserInfo(long uid, int isLiving, long topId, long subId, long roomIdLong, String signChLong, long onlineCount) {
        this.uid = uid;
        this.isLiving = isLiving;
        this.topId = topId;
        this.subId = subId;
        this.roomIdLong = roomIdLong;
        this.signChLong = signChLong;
        this.onlineCount = onlineCount;
    }

    @Override
    public String toString() {
        return "EntUserInfo{uid=" + uid + ", isLiving=" + isLiving + ", topId=" + topId + ", subId=" + subId
                + ", roomIdLong=" + roomIdLong + ", signChLong=" + signChLong + ", onlineCount=" + onlineCount + "}";
    }
}
