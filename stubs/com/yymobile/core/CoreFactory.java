package com.yymobile.core;

/** Stand-in for the host's core factory: the same cores as {@link ICoreManagerBase}. */
public class CoreFactory {
    public static <T> T getCore(Class<T> key) {
        return ICoreManagerBase.getCore(key);
    }
}
