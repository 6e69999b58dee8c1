package com.yy.mobile.util.json;

import com.google.gson.Gson;

/** Stand-in for the host's JSON helper (Gson). */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
