package com.yy.hiidostatis.defs.obj;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host's statistics property bag: keeps the key/value pairs. */
public class Property {
    private final Map<String, String> values = new LinkedHashMap<>();

    public synchronized void putString(String key, String value) {
        values.put(key, value);
    }

    public synchronized String getString(String key) {
        return values.get(key);
    }
}
