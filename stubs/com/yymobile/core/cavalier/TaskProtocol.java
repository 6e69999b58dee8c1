package com.yymobile.core.cavalier;

/** Stand-in for the host's task protocol constants. */
public class TaskProtocol {
    public enum MEDAL_TYPE {
        MOB_TAILLIGHT
    }
}
