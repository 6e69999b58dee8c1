package com.yy.mobile.plugin.main.events;

/** Stand-in for the host's event: a user logged in. */
public class IAuthClient_onLoginSucceed_EventArgs {
}
