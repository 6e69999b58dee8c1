package com.duowan.mobile.entlive.events;

import com.yymobile.core.gift.GiftComboType;

/** Stand-in for the host's event IGiftComboClient.onGiftComboTypeState: a combo button of a type shows or hides. */
public class IGiftComboClient_onGiftComboTypeState_EventArgs {
    public final boolean shown;
    public final GiftComboType type;

    public IGiftComboClient_onGiftComboTypeState_EventArgs(boolean shown, GiftComboType type) {
        this.shown = shown;
        this.type = type;
    }
}
