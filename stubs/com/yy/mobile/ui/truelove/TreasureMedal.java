package com.yy.mobile.ui.truelove;

import com.yymobile.core.truelove.TrueLoveInfo;

/** Stand-in for the host's true-love medal state (the group of the current anchor and its level). */
public class TreasureMedal {
    private static final TreasureMedal INSTANCE = new TreasureMedal();
    private static TrueLoveInfo.TreasureGroupData trueLoveInfo;
    private String bgLevel;

    public static TreasureMedal instance() {
        return INSTANCE;
    }

    public static TrueLoveInfo.TreasureGroupData getTrueLoveInfo() {
        return trueLoveInfo;
    }

    public static void setTrueLoveInfo(TrueLoveInfo.TreasureGroupData info) {
        trueLoveInfo = info;
    }

    public void setBgLevel(String level) {
        bgLevel = level;
    }

    public String getBgLevel() {
        return bgLevel;
    }

    public String getTrueloveDuanweiName(int level) {
        return "Lv." + level;
    }

    /** The medal icon of a level (the host's own drawables are not here: a framework star). */
    public int getAnchordBigIconRes(int level) {
        return level > 0 ? android.R.drawable.star_big_on : android.R.drawable.star_big_off;
    }
}
