package com.yymobile.core.Proxy;

import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.commonnotice.event.EarnigCommonRxEvent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.functions.Consumer;

/** Stand-in for the host's module switch: the modules the host's part turned off for a business (template). */
public class LiveModuleManagerProxy {
    private static final LiveModuleManagerProxy INSTANCE = new LiveModuleManagerProxy();
    private final Set<String> skipped = new CopyOnWriteArraySet<>();
    private final Set<Integer> bookModes = new CopyOnWriteArraySet<>();
    private volatile EarnigCommonRxEvent earnigCommonEvent;

    private LiveModuleManagerProxy() {
        // the host keeps the last earning notice posted on its bus
        RxBus.getDefault().register(EarnigCommonRxEvent.class).subscribe(new Consumer<EarnigCommonRxEvent>() {
            @Override
            public void accept(EarnigCommonRxEvent event) {
                earnigCommonEvent = event;
            }
        });
    }

    public static LiveModuleManagerProxy getInstance() {
        return INSTANCE;
    }

    public void setSkipModule(String businessId, String moduleName, boolean skip) {
        if (skip) {
            skipped.add(businessId + "/" + moduleName);
        } else {
            skipped.remove(businessId + "/" + moduleName);
        }
    }

    public boolean isSkipModule(String businessId, String moduleName) {
        return skipped.contains(businessId + "/" + moduleName);
    }

    public void setBookMode(int mode, boolean on) {
        if (on) {
            bookModes.add(mode);
        } else {
            bookModes.remove(mode);
        }
    }

    public boolean isBookMode(int mode) {
        return bookModes.contains(mode);
    }

    /** The last earning notice, null before the first. */
    public EarnigCommonRxEvent getEarnigCommonEvent() {
        return earnigCommonEvent;
    }
}
