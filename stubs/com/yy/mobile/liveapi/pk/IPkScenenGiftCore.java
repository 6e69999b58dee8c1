package com.yy.mobile.liveapi.pk;

/** Stand-in for the host's PK scene gift core. */
public interface IPkScenenGiftCore {
    boolean isInitialState();

    PkScenenConfig getPkScenenConfig();

    /** Asks the anchor's PK scene state; the answer (IPKClient_onReceiveMstate) carries the appdata returned. */
    String reqArState(long topSid, long subSid, long anchorUid);

    void reqPCrossPKArGiftInfo(long topSid, long subSid, long anchorUid);
}
