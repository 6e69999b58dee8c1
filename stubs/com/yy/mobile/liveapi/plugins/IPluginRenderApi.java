package com.yy.mobile.liveapi.plugins;

/** Stand-in for the host's plug-in render API: the state of a live-room plug-in. */
public interface IPluginRenderApi {
    State getPluginState(String pluginId);

    enum State {
        PK_PLAYING_STATE
    }
}
