package com.yy.mobile.plugin.main.events;
/** Stand-in for the host's event onHideReplayController (no data). */

public class ISongChooseClient_onHideReplayController_EventArgs {
}
