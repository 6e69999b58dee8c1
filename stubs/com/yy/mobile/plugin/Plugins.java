package com.yy.mobile.plugin;

/** Stand-in for the host's list of plug-ins. */
public enum Plugins {
    FaceLiminate("faceliminate");

    private final String id;

    Plugins(String id) {
        this.id = id;
    }

    public String pluginId() {
        return id;
    }
}
