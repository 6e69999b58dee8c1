package com.duowan.mobile.entlive.events;

import com.yymobile.core.gift.GiftContainer;

/** Stand-in for the host's event: a stream-light banner started showing this gift. */
public class IStreamLightClient_playStreamLightInfo_EventArgs {
    private final GiftContainer.GiftItem giftItem;

    public IStreamLightClient_playStreamLightInfo_EventArgs(GiftContainer.GiftItem giftItem) {
        this.giftItem = giftItem;
    }

    public GiftContainer.GiftItem getGiftItem() {
        return giftItem;
    }
}
