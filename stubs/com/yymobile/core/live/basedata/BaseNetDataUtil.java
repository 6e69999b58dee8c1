package com.yymobile.core.live.basedata;

import com.google.gson.Gson;

/** Stand-in for the host's Gson of server answers. */
public class BaseNetDataUtil {
    private static final Gson GSON = new Gson();

    public static Gson getMGson() {
        return GSON;
    }
}
