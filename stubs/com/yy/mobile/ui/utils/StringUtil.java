package com.yy.mobile.ui.utils;
/** Stand-in for the host's string helper. */

public class StringUtil {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
