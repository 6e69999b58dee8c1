package com.yy.mobile.ui.mobilelive.replay;

/** What the replay video component asks of the replay control overlay. */
public interface ReplayControlComponentBehavior {
    void setVideoPlayComponentProxy(ReplayVideoComponentProxy proxy);

    void updateProgressShowStatus(Boolean isShow);

    /** Shows the progress bar when hidden (it hides again later), hides it when shown. */
    void changProgressLayoutVisibility();
}
