package com.yymobile.core.mobilelive;
/** Stand-in for the host's list of replays offered when a mobile live ends. */

import java.util.List;

public class LeaveReplayInfo {
    public List<ReplayItem> replayList;

    public LeaveReplayInfo(List<ReplayItem> replayList) {
        this.replayList = replayList;
    }

    @Override
    public String toString() {
        return "LeaveReplayInfo{replayList=" + replayList + "}";
    }

    /** One replay: its program, anchor, title, cover and play URL. */
    public static class ReplayItem {
        public String programId;
        public long anchorUid;
        public String anchorName;
        public String title;
        public String coverUrl;
        public String playUrl;

        public ReplayItem(String programId, long anchorUid, String anchorName, String title, String coverUrl, String playUrl) {
            this.programId = programId;
            this.anchorUid = anchorUid;
            this.anchorName = anchorName;
            this.title = title;
            this.coverUrl = coverUrl;
            this.playUrl = playUrl;
        }

        @Override
        public String toString() {
            return "ReplayItem{programId=" + programId + ", anchorUid=" + anchorUid + ", title=" + title + "}";
        }
    }
}
