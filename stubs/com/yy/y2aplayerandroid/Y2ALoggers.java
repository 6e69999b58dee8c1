package com.yy.y2aplayerandroid;

/** Stand-in for the host's Y2A player SDK: holds the logger the player writes to. */
public class Y2ALoggers {
    private static IY2ALoggers loggers;

    public static void setLoggers(IY2ALoggers newLoggers) {
        loggers = newLoggers;
    }

    public static IY2ALoggers getLoggers() {
        return loggers;
    }
}
