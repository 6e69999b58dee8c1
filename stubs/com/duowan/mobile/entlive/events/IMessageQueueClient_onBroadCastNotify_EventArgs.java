package com.duowan.mobile.entlive.events;

import com.yymobile.core.messagequeue.BroadCastEntity;

/** Stand-in for the host's event: the broadcast queue hands out its next entity. */
public class IMessageQueueClient_onBroadCastNotify_EventArgs {
    public final BroadCastEntity mEntity;

    public IMessageQueueClient_onBroadCastNotify_EventArgs(BroadCastEntity entity) {
        mEntity = entity;
    }
}
