package com.yyproto.utils;

/** Stand-in for the protocol SDK's helpers: an emptiness test that accepts null. */
public class FP {
    public static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
