package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

/** Stand-in for the host's statistics core. */
public interface IHiidoStatisticCore {
    void sendEventStatistic_Channel(long uid, String eventId, String label);

    void sendEventStatistic(long uid, String eventId, String label);

    void sendEventStatistic(long uid, String eventId, String label, Property property);
}
