package com.duowan.mobile.entlive.events;

/** Stand-in for the host's event: the user swiped the live room vertically. */
public class ITouchComponentClient_onSwipeVertical_EventArgs {
}
