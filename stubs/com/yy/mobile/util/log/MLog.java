package com.yy.mobile.util.log;

import android.util.Log;

/** Stand-in for the host's logger: writes each line to the Android log at its level. */
public class MLog {
    private static String tag(Object tag) {
        return tag instanceof String ? (String) tag : tag == null ? "null" : tag.getClass().getSimpleName();
    }

    private static String text(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    public static boolean isLogLevelAboveDebug() {
        return false;
    }

    public static void verbose(Object tag, String format, Object... args) {
        Log.v(tag(tag), text(format, args));
    }

    public static void debug(Object tag, String format, Object... args) {
        Log.d(tag(tag), text(format, args));
    }

    public static void info(Object tag, String format, Object... args) {
        Log.i(tag(tag), text(format, args));
    }

    public static void warn(Object tag, String format, Object... args) {
        Log.w(tag(tag), text(format, args));
    }

    public static void error(Object tag, String format, Object... args) {
        Log.e(tag(tag), text(format, args));
    }

    public static void error(Object tag, String msg, Throwable t) {
        Log.e(tag(tag), msg, t);
    }

    public static void error(Object tag, Throwable t) {
        Log.e(tag(tag), "", t);
    }
}
