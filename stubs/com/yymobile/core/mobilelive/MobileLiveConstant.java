package com.yymobile.core.mobilelive;
/** Stand-in for the host's mobile-live constants: replay Intent keys and the paths into the replay page. */

public class MobileLiveConstant {
    public static final String MOBILE_LIVE_REPLAY_TITLE = "data_replay_title";
    public static final String MOBILE_LIVE_REPLAY_UID = "data_replay_uid";
    public static final String MOBILE_LIVE_REPLAY_ID = "data_replay_id";
    public static final int TO_MOBILE_LIVE_REPLAY_PATH_BY_LEAVE = 2;
}
