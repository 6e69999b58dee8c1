package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event ICavalierClient.onShowTaskFinishTips: show the tip of a finished task. */
public class ICavalierClient_onShowTaskFinishTips_EventArgs {
    public final String taskId;

    public ICavalierClient_onShowTaskFinishTips_EventArgs(String taskId) {
        this.taskId = taskId;
    }
}
