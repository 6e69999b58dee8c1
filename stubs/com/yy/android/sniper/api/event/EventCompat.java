package com.yy.android.sniper.api.event;

/** Stand-in for the host's sniper event runtime: a class whose bus events are bound and unbound. */
public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
