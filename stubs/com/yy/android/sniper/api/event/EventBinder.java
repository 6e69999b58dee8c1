package com.yy.android.sniper.api.event;

/** Stand-in for the host's sniper event runtime: binds a target's bus handlers. */
public interface EventBinder {
    void bindEvent(Object target);

    void unBindEvent();
}
