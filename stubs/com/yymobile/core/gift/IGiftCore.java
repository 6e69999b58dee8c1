package com.yymobile.core.gift;

/** Stand-in for the host's gift core: sending gifts. */
public interface IGiftCore {
    void setGiftInterceptor(GiftInterceptor interceptor);

    void sendLastGift();

    /** Whether gifts of this undisplay type are hidden in the given place. */
    boolean isUnDisplay(String unDisplayType, int place);

    void sendGift(int type, long toUid, int num, int count, java.util.Map<String, String> extend);

    /** Host hook that may stop a gift before it is sent. */
    interface GiftInterceptor {
    }
}
