package com.yy.mobile.ui.chatemotion.uicore;

/** Stand-in for the host's live filter core. */
public interface ILiveFilterCore {
    /** 1 when the channel bans bullet comments. */
    int getBulletScreenState();
}
