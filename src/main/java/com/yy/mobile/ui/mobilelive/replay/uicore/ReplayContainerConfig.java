package com.yy.mobile.ui.mobilelive.replay.uicore;

import com.duowan.mobile.entlive.domain.ContainerConfig;

/** The config of the replay page, under which the factory lists its components. */
public class ReplayContainerConfig extends ContainerConfig {
}
