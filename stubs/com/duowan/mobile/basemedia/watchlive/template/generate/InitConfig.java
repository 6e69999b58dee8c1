package com.duowan.mobile.basemedia.watchlive.template.generate;

/** Stand-in for the host's live-room template: where a component goes in a room and at which level. */
public class InitConfig {
    private final int level;
    private final int resourceId;

    public InitConfig(int level, int resourceId) {
        this.level = level;
        this.resourceId = resourceId;
    }

    public int getLevel() {
        return level;
    }

    public int getResourceId() {
        return resourceId;
    }
}
