package com.yy.mobile.ui.streamlight.model;

import com.yymobile.core.gift.GiftContainer;

/**
 * The room's gifts as the host's gift container flashes them, taken while the stream light wants gifts
 * (not while paused or out of the channel).
 */
public class GiftSreamLightModel extends StreamLightModel implements GiftContainer.OnGiftFlashListener {

    private boolean isNeedPutGift = false;

    public GiftSreamLightModel() {
        GiftContainer.addGiftFlashListener(this);
    }

    public void setIsNeedPutGift(boolean isNeedPutGift) {
        this.isNeedPutGift = isNeedPutGift;
    }

    @Override
    public void onGiftFlash(GiftContainer.GiftItem item) {
        if (isNeedPutGift) {
            putGift(item);
        }
    }

    @Override
    public void destoryGiftFlashListener() {
        super.destoryGiftFlashListener();
        GiftContainer.removeGiftFlashListener(this);
    }
}
