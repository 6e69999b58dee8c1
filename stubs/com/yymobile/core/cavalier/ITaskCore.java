package com.yymobile.core.cavalier;

/** Stand-in for the host's task (medal) core. */
public interface ITaskCore {
    String getMedalIdUrl(int medalId, TaskProtocol.MEDAL_TYPE type);
}
