package com.example.configcenter;

import com.google.gson.Gson;
import com.yy.mobile.util.log.MLog;

/** Stand-in for the host's config centre: its Gson, and its logger, which writes errors through MLog. */
public class Publess {
    private static final Gson GSON = new Gson();
    private static final Logger LOGGER = t -> MLog.error("Publess", "config parse failed", t);

    public static Gson gson() {
        return GSON;
    }

    public static Logger logger() {
        return LOGGER;
    }

    public interface Logger {
        void e(Throwable t);
    }
}
