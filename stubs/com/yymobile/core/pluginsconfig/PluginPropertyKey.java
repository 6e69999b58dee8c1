package com.yymobile.core.pluginsconfig;

/** Stand-in for the host's plug-in property keys. */
public enum PluginPropertyKey {
    /** Extra bottom margin of the stream-light lanes, in dp. */
    StreamLight,
    /** Whether a tap on an all-channel broadcast joins its sub-channel too. */
    ComboAllChannelNotifyToSubSid;

    public String getKey() {
        return name();
    }
}
