package com.yy.mobile.liveapi.pk;

/** Stand-in for the host's PK scene config: its state (1 off, 2 anchor's device unsupported, 3 anchor's version too old) and the eraser gift. */
public class PkScenenConfig {
    public int mState;
    public int cfERASERGIFTID;

    public PkScenenConfig(int mState, int cfERASERGIFTID) {
        this.mState = mState;
        this.cfERASERGIFTID = cfERASERGIFTID;
    }
}
