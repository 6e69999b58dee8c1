package com.yy.android.sniper.api.darts;

/** Stand-in for the host's Darts runtime: one registered core, made once on first request. */
public class Darts {
    private final InnerClass innerClass;
    private volatile Object instance;

    public Darts(boolean lazy, InnerClass innerClass) {
        this.innerClass = innerClass;
    }

    public Object getDartsInstance() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = innerClass.getImplInstance();
                }
            }
        }
        return instance;
    }

    public interface InnerClass {
        Object getImplInstance();
    }
}
