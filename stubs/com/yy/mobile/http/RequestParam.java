package com.yy.mobile.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host's HTTP client: the query parameters of a request. */
public class RequestParam {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
