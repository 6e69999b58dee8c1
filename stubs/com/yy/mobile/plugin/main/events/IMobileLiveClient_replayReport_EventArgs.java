package com.yy.mobile.plugin.main.events;
/** Stand-in for the host's event replayReport (no data). */

public class IMobileLiveClient_replayReport_EventArgs {
}
