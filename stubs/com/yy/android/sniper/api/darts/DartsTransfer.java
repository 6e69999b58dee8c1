package com.yy.android.sniper.api.darts;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the host's Darts runtime: a core told once that Darts created it. */
public abstract class DartsTransfer {
    public AtomicBoolean state = new AtomicBoolean(false);

    public abstract void onDartsCreated();
}
