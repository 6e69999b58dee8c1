package com.yy.mobile.plugin.main.events;
/** Stand-in for the host's event replayReportFinish (no data). */

public class IMobileLiveClient_replayReportFinish_EventArgs {
}
