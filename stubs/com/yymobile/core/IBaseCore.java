package com.yymobile.core;

/** Stand-in for the host's base of every core interface. */
public interface IBaseCore {
}
