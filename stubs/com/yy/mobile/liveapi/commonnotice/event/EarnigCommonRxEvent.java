package com.yy.mobile.liveapi.commonnotice.event;

import java.util.Map;

/** Stand-in for the host's common earning notice: the earning events by module kind (1: the gift area). */
public class EarnigCommonRxEvent {
    private final Map<Integer, EarningRxEvent> eventHashMap;

    public EarnigCommonRxEvent(Map<Integer, EarningRxEvent> eventHashMap) {
        this.eventHashMap = eventHashMap;
    }

    public Map<Integer, EarningRxEvent> getEventHashMap() {
        return eventHashMap;
    }
}
