package com.yy.mobile.yyprotocol.core;

/** Stand-in for the protocol's unsigned 32-bit number. */
public class Uint32 {
    private final long value;

    public Uint32(long value) {
        this.value = value & 0xFFFFFFFFL;
    }

    public int intValue() {
        return (int) value;
    }
}
