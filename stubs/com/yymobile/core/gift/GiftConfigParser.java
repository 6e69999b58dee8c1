package com.yymobile.core.gift;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the host's gift configuration: the items the host's part put in, by gift type. */
public class GiftConfigParser {
    private static final GiftConfigParser INSTANCE = new GiftConfigParser();
    private final Map<Integer, GiftConfigItemBase> items = new ConcurrentHashMap<>();

    public static GiftConfigParser getInstance() {
        return INSTANCE;
    }

    public void putGiftConfigItem(GiftConfigItemBase item) {
        items.put(item.type, item);
    }

    public GiftConfigItemBase getGiftConfigItemByType(int type) {
        return items.get(type);
    }

    /** A gift bought with money, at its price. */
    public static class PaidGiftConfigItem extends GiftConfigItemBase {
        public Integer price;

        public PaidGiftConfigItem(int type, String iconPath, Integer price) {
            super(type, iconPath);
            this.price = price;
        }
    }

    /** A gift paid for in advance (a package gift). */
    public static class PrePaidGiftConfigItem extends GiftConfigItemBase {
        public PrePaidGiftConfigItem(int type, String iconPath) {
            super(type, iconPath);
        }
    }

    /** A free gift. */
    public static class FreeGiftConfigItem extends GiftConfigItemBase {
        public FreeGiftConfigItem(int type, String iconPath) {
            super(type, iconPath);
        }
    }

    public String getGiftIconPath(int type) {
        GiftConfigItemBase item = items.get(type);
        return item == null ? null : item.iconPath;
    }
}
