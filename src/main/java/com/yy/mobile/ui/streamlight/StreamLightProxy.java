package com.yy.mobile.ui.streamlight;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.HashSet;
import java.util.Set;

/**
 * The lanes' layout as an earning module (a game or contest panel) asks for it: the module's point, the
 * margins it needs in portrait, where the lanes hang from, and the lane states it shares with the controller.
 */
public class StreamLightProxy {

    private final int[] areaStateArray = new int[]{0, 0};

    private final Rect landscapeMargin = new Rect();

    private final Set<Integer> lockedLanes = new HashSet<>();

    private Rect offsetMarginPortrait = new Rect();

    private Point point;

    private boolean isLandscape;

    private boolean phoneBottomOrigin;

    private boolean topPannel;

    private boolean reverseOrderStreamlightPos;

    private boolean cancleFreeGiftStreamLightLimit;

    /** The lane states (0 idle, else the index of the view playing), shared by the controller and its views. */
    public int[] getAreaStateArray() {
        return areaStateArray;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public Point getPoint() {
        return point;
    }

    public void setOffsetMarginPortrait(Rect rect) {
        offsetMarginPortrait = rect == null ? new Rect() : new Rect(rect);
    }

    /** The margins (dp) for the orientation last told; the module asks for none in landscape. */
    public Rect getBaseMargin() {
        return isLandscape ? landscapeMargin : offsetMarginPortrait;
    }

    public void onOrientationChanges(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    /** Whether the bottom margin counts from the screen bottom rather than from above the chat list. */
    public boolean isPhoneBottomOrigin() {
        return phoneBottomOrigin;
    }

    public void setPhoneBottomOrigin(boolean phoneBottomOrigin) {
        this.phoneBottomOrigin = phoneBottomOrigin;
    }

    /** Whether the lanes hang from the top of the screen. */
    public boolean isTopPannel() {
        return topPannel;
    }

    public void setTopPannel(boolean topPannel) {
        this.topPannel = topPannel;
    }

    /** Whether an idle upper lane is taken before the lower one. */
    public boolean isReverseOrderStreamlightPos() {
        return reverseOrderStreamlightPos;
    }

    public void setReverseOrderStreamlightPos(boolean reverseOrderStreamlightPos) {
        this.reverseOrderStreamlightPos = reverseOrderStreamlightPos;
    }

    /** Whether the lane of this view index (1 or 2) stays put when its banner ends. */
    public boolean isLock(int viewIndex) {
        return lockedLanes.contains(viewIndex);
    }

    public void setLock(int viewIndex, boolean lock) {
        if (lock) {
            lockedLanes.add(viewIndex);
        } else {
            lockedLanes.remove(viewIndex);
        }
    }

    /** Lanes at the bottom make room for the gift panel; lanes hanging from the top need not. */
    public boolean isGiftUIShowNeedOffset() {
        return !topPannel;
    }

    /** Whether free gifts flash too; by default a module's layout shows paid gifts only. */
    public boolean isCancleFreeGiftStreamLightLimit() {
        return cancleFreeGiftStreamLightLimit;
    }

    public void setCancleFreeGiftStreamLightLimit(boolean cancleFreeGiftStreamLightLimit) {
        this.cancleFreeGiftStreamLightLimit = cancleFreeGiftStreamLightLimit;
    }
}
