package com.yymobile.core.gift;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host's gift container: it hands each gift the room receives to the flash (stream-light)
 * listeners, as the host does when its server pushes a gift.
 */
public class GiftContainer {
    private static final List<OnGiftFlashListener> FLASH_LISTENERS = new CopyOnWriteArrayList<>();

    public static void addGiftFlashListener(OnGiftFlashListener listener) {
        FLASH_LISTENERS.add(listener);
    }

    public static void removeGiftFlashListener(OnGiftFlashListener listener) {
        FLASH_LISTENERS.remove(listener);
    }

    /** The host received a gift to flash in the room. */
    public static void flashGift(GiftItem item) {
        for (OnGiftFlashListener listener : FLASH_LISTENERS) {
            listener.onGiftFlash(item);
        }
    }

    public interface OnGiftFlashListener {
        void onGiftFlash(GiftItem item);
    }

    public interface OnSmallGiftChangeListener {
        void onFlashHasData();

        void onFlashDataChange(GiftFlashLevel giftFlashLevel);

        /** The signed-in user's gift arrived: big or small, sent by fast send or not. */
        void onGiftType(boolean isBig, boolean isFastSend);
    }

    /** How a flash ranks: LEVEL_ONE is the highest, a larger index ranks lower. */
    public enum GiftFlashLevel {
        LEVEL_ONE, LEVEL_TWO, LEVEL_THREE, LEVEL_FOUR;

        public int index() {
            return ordinal() + 1;
        }
    }

    /** One gift to flash. grade 0 is a small gift; num is the amount of one hit, combo the combo count. */
    public static class GiftItem {
        public int type;
        public long fromUid;
        public String fromName;
        public int num;
        public int grade;
        public int combo;
        public int fromNoble;
        public String headUrl;
        public String toName;
        public String giftName;
        public boolean isPaid;
        public boolean isFastSend;
        public int mSpecailStreamlightType;
        public String unDisplayType;
        public Map<String, String> additional = new HashMap<>();

        /** Flash state: hits to show, the amount per hit, hit index to a changed amount. */
        public boolean isRunning;
        public GiftFlashLevel giftFlashLevel;
        public int shouldShowNum;
        public int firstNum;
        public Map<Integer, Integer> numList = new LinkedHashMap<>();
        public String paosaoTeamName;
        public int paosaoLevel;

        public GiftItem(int type, long fromUid, String fromName, int num, int grade) {
            this.type = type;
            this.fromUid = fromUid;
            this.fromName = fromName;
            this.num = num;
            this.grade = grade;
        }

        public String getCachedKey() {
            return fromUid + "_" + type;
        }

        public String getUnDisplayType() {
            return unDisplayType;
        }
    }
}
