package com.yy.y2aplayerandroid;

/** Stand-in for the host's Y2A player SDK: the logger it writes its lines to. */
public interface IY2ALoggers {
    void d(String tag, String msg);

    void v(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
