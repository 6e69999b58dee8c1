package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event ICavalierClient.onTaskFinishDelayTips: a task-finish tip waits for its turn. */
public class ICavalierClient_onTaskFinishDelayTips_EventArgs {
    private final String key;

    public ICavalierClient_onTaskFinishDelayTips_EventArgs(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
