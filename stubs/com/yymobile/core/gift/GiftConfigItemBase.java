package com.yymobile.core.gift;

import java.io.Serializable;

/** Stand-in for the host's gift configuration item. */
public class GiftConfigItemBase implements Serializable {
    public int type;
    public String iconPath;
    public String name;

    public GiftConfigItemBase(int type, String iconPath) {
        this.type = type;
        this.iconPath = iconPath;
    }
}
