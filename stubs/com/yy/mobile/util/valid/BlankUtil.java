package com.yy.mobile.util.valid;
/** Stand-in for the host's blank test. */

public class BlankUtil {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
