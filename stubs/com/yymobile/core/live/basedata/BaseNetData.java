package com.yymobile.core.live.basedata;

/** Stand-in for the host's server answer envelope: a code, a message and the data. */
public class BaseNetData<T> {
    public int code;
    public String message;
    public T data;
}
