package com.yymobile.core.truelove;

/** Stand-in for the host's true-love data. */
public class TrueLoveInfo {
    /** The true-love group of an anchor. */
    public static class TreasureGroupData {
        public String groupMedalName;
        public String v5duanweiLv;
        public String showDuanweiLevel;
    }
}
