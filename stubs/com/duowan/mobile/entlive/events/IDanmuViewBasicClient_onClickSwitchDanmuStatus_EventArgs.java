package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event: the danmu switch was tapped in a game-template channel. */
public class IDanmuViewBasicClient_onClickSwitchDanmuStatus_EventArgs {
    public IDanmuViewBasicClient_onClickSwitchDanmuStatus_EventArgs() {
    }
}
