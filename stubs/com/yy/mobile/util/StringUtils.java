package com.yy.mobile.util;

/** Stand-in for the host's string helpers. */
public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The number in s, or 0 when s is not a number. */
    public static int safeParseInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number in s, or 0 when s is not a number. */
    public static long safeParseLong(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean safeParseBoolean(String s) {
        return Boolean.parseBoolean(s == null ? null : s.trim());
    }

    /** Full-width letters, digits and signs to their ASCII forms (null stays null). */
    public static String narrow(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            sb.append(c == '\u3000' ? ' ' : c >= '\uFF01' && c <= '\uFF5E' ? (char) (c - 0xFEE0) : c);
        }
        return sb.toString();
    }
}
