package com.yy.mobile.util;

import java.util.Collection;
import java.util.Map;

/** Stand-in for the host's functional helpers: emptiness tests that accept null. */
public class FP {
    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
