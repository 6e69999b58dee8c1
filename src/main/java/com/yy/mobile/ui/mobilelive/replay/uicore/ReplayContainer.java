package com.yy.mobile.ui.mobilelive.replay.uicore;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;

/** The container of the replay page; the factory maps it to {@link ReplayContainerConfig}. */
public class ReplayContainer extends AbstractComponentContainer {
}
