package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig;

/** Stand-in for the host's live-room template: the container config of a room, extending its base config. */
public class MeiPaiMultiContainerConfig extends MeiPaiMultiBaseConfig {
}
