package com.yymobile.core.gift;

/** Stand-in for the host's kinds of combo button. */
public enum GiftComboType {
    SMALL, BIG
}
