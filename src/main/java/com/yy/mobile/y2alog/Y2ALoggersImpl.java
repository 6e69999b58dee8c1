/*
 * Routes the player library's log calls into MLog: one instance is built when the class loads,
 * init() hands it to Y2ALoggers, and each level method passes tag and message unchanged to the
 * matching MLog level.
 */
package com.yy.mobile.y2alog;

import com.yy.mobile.util.log.MLog;
import com.yy.y2aplayerandroid.IY2ALoggers;
import com.yy.y2aplayerandroid.Y2ALoggers;

public class Y2ALoggersImpl implements IY2ALoggers {
    //定义一个单例对象
    private static IY2ALoggers sLoggers;

    static {
        sLoggers = new Y2ALoggersImpl();
    }

    //初始化日志调用
    public static void init(){
        // Repeated init calls pass the same static instance each time.
        Y2ALoggers.setLoggers(sLoggers);
    }


    @Override
    public void d(String tag, String msg) {
        MLog.debug(tag,msg);
    }

    @Override
    public void v(String tag, String msg) {
        MLog.verbose(tag,msg);
    }

    @Override
    public void i(String tag, String msg) {
        MLog.info(tag,msg);
    }

    @Override
    public void w(String tag, String msg) {
        MLog.warn(tag,msg);
    }

    @Override
    public void e(String tag, String msg) {
        MLog.error(tag,msg);
    }

}
