/*
 * putGift is the only way in: it sorts each gift into one of four collections by size and sender,
 * then tells the small-gift listener. Lane code reads the queues and maps through the getters,
 * marks a small gift running with runingStateChange and drops it with endStreamLight. destory
 * empties all four collections but keeps the listener; destoryGiftFlashListener clears that.
 */
package com.yy.mobile.ui.streamlight.model;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yymobile.core.gift.GiftContainer;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * The gifts waiting for, or playing in, the stream-light lanes: big gifts (grade > 0) queued in arrival order,
 * small gifts by key, where further hits of a key merge into its item; the user's own apart from the others'.
 */
public class StreamLightModel {

    private final Queue<GiftContainer.GiftItem> myBigGifts = new LinkedList<>();

    private final Queue<GiftContainer.GiftItem> bigGifts = new LinkedList<>();

    private final Map<String, GiftContainer.GiftItem> smallGiftSelfHashMap = new LinkedHashMap<>();

    private final Map<String, GiftContainer.GiftItem> smallGiftHashMap = new LinkedHashMap<>();

    private GiftContainer.OnSmallGiftChangeListener onSmallGiftChangeListener;

    public void setOnSmallGiftChangeListener(GiftContainer.OnSmallGiftChangeListener listener) {
        onSmallGiftChangeListener = listener;
    }

    /** Takes a gift to show and tells the listener. */
    public void putGift(GiftContainer.GiftItem item) {
        boolean isSelf = item.fromUid == LoginUtil.getUid();
        // The level is set before the gift is stored, so the listener calls below already see it.
        // flashLevelOf maps grade 6 to LEVEL_ONE, 4 to LEVEL_TWO, 2 to LEVEL_THREE, and 0 or less
        // to LEVEL_FOUR.
        item.giftFlashLevel = flashLevelOf(item.grade);
        if (item.grade > 0) {
            (isSelf ? myBigGifts : bigGifts).offer(item);
        } else {
            Map<String, GiftContainer.GiftItem> smallGifts = isSelf ? smallGiftSelfHashMap : smallGiftHashMap;
            GiftContainer.GiftItem same = smallGifts.get(item.getCachedKey());
            // A key's first hit becomes the stored item, counting one shown hit and keeping its
            // amount in firstNum. Later hits of that key only update that item and are not stored
            // themselves.
            if (same == null) {
                item.shouldShowNum = 1;
                item.firstNum = item.num;
                smallGifts.put(item.getCachedKey(), item);
            } else {
                addHit(same, item.num);
            }
        }
        // Reading the listener once into a local makes the null check and the calls use the same
        // reference.
        GiftContainer.OnSmallGiftChangeListener listener = onSmallGiftChangeListener;
        if (listener != null) {
            listener.onFlashHasData();
            listener.onFlashDataChange(item.giftFlashLevel);
            if (isSelf) {
                listener.onGiftType(item.grade > 0, item.isFastSend);
            }
        }
    }

    /** One more hit of a small gift; an amount unlike the hit before it is kept by its hit index. */
    private static void addHit(GiftContainer.GiftItem item, int num) {
        // last is the previous hit's amount: the last value numList yields, or firstNum when no
        // amount has changed yet. Example: firstNum 1, then hits of 1, 10 and 10 end with
        // shouldShowNum 4 and numList holding only 3=10.
        int last = item.firstNum;
        for (int amount : item.numList.values()) {
            last = amount;
        }
        item.shouldShowNum++;
        if (num != last) {
            item.numList.put(item.shouldShowNum, num);
        }
    }

    private static GiftContainer.GiftFlashLevel flashLevelOf(int grade) {
        if (grade >= 5) {
            return GiftContainer.GiftFlashLevel.LEVEL_ONE;
        } else if (grade >= 3) {
            return GiftContainer.GiftFlashLevel.LEVEL_TWO;
        } else if (grade >= 1) {
            return GiftContainer.GiftFlashLevel.LEVEL_THREE;
        }
        return GiftContainer.GiftFlashLevel.LEVEL_FOUR;
    }

    /**
     * The getters hand out the live collections, not copies, so a caller's changes act on this
     * model.
     */
    public Map<String, GiftContainer.GiftItem> getSmallGiftSelfHashMap() {
        return smallGiftSelfHashMap;
    }

    public Map<String, GiftContainer.GiftItem> getSmallGiftHashMap() {
        return smallGiftHashMap;
    }

    public Queue<GiftContainer.GiftItem> getMyBigGifts() {
        return myBigGifts;
    }

    public Queue<GiftContainer.GiftItem> getBigGifts() {
        return bigGifts;
    }

    public void runingStateChange(String key, boolean isSelf, boolean state) {
        GiftContainer.GiftItem item = (isSelf ? smallGiftSelfHashMap : smallGiftHashMap).get(key);
        if (item != null) {
            item.isRunning = state;
        }
    }

    /**
     * Once the key is removed, the next hit of that gift starts a new item with shouldShowNum 1.
     */
    public void endStreamLight(String key, boolean isSelf) {
        (isSelf ? smallGiftSelfHashMap : smallGiftHashMap).remove(key);
    }

    /** Stops telling the listener about gifts. */
    public void destoryGiftFlashListener() {
        onSmallGiftChangeListener = null;
    }

    public void destory() {
        myBigGifts.clear();
        bigGifts.clear();
        smallGiftSelfHashMap.clear();
        smallGiftHashMap.clear();
    }
}
