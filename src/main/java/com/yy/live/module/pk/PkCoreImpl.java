package com.yy.live.module.pk;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.liveapi.pk.IPkCore;

/** The PK state of the current room: whether a PK is on show, as the room's PK module sets it. */
@DartsRegister(dependent = IPkCore.class)
public class PkCoreImpl implements IPkCore {
    private volatile boolean mPkShow;

    @Override
    public boolean isPkShow() {
        return mPkShow;
    }

    public void setPkShow(boolean pkShow) {
        mPkShow = pkShow;
    }
}
