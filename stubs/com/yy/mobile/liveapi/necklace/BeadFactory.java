package com.yy.mobile.liveapi.necklace;

import android.arch.lifecycle.Lifecycle;

/** Stand-in for the host's bead factory: makes one bead for its place in the necklace. */
public interface BeadFactory {
    Bead create(NecklaceContext necklace, Lifecycle lifecycle, BeadsConfig beadsConfig);
}
