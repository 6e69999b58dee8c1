package com.yy.mobile.ui.utils;
/** Stand-in for the host's duration formatting: seconds to "mm:ss", or "h:mm:ss" from an hour on. */

public class DurationUtils {
    public static String intToDurationString(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
