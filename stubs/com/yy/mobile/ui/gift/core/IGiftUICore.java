package com.yy.mobile.ui.gift.core;

/** Stand-in for the host's gift-panel UI core. */
public interface IGiftUICore {
    boolean isGiftComponentShow();

    boolean isGiftIconVisible();
}
