package com.teldafen.mobile.spdt;

/** Stand-in for the host's flavour runtime: a generated factory of the actual class for an expected one. */
public interface SpdtExpectToActualFactory<T> {
    T create();
}
