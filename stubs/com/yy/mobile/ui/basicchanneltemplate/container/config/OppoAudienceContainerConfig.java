package com.yy.mobile.ui.basicchanneltemplate.container.config;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;

/** Stand-in for the host's live-room template: the container config of a room, extending its base config. */
public class OppoAudienceContainerConfig extends OppoBaseConfig {
    /** The arguments the video component gets in this room: the room it plays in. */
    public Bundle initAudienceVideoViewFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("container_config", getClass().getSimpleName());
        return bundle;
    }
}
