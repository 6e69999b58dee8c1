package com.yy.mobile.ylink.bridge;

import com.yymobile.core.ICoreManagerBase;

/**
 * Stand-in for the host's API bridge: answers an API as the core manager answers a core (the one the
 * host's part registered, else a stand-in that records each request).
 */
public class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> T getApi(Class<T> key) {
        return ICoreManagerBase.getCore(key);
    }
}
