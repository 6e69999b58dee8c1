package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.entlive.domain.ContainerConfig;

/** Stand-in for the host's live-room template: a base room config that plug-ins list components under. */
public class PrepareBaseConfig extends ContainerConfig {
}
