package com.yy.mobile.ui.turntable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for the host's turntable helpers: the item ids the host configured as cherry blossoms. */
public class TurnTableUtils {
    public static final Set<String> CHERRY_BLOSSOMS_ITEM_IDS = new CopyOnWriteArraySet<>();

    public static boolean checkIsCherryBlossomsBroadcast(String itemId) {
        return itemId != null && CHERRY_BLOSSOMS_ITEM_IDS.contains(itemId);
    }
}
