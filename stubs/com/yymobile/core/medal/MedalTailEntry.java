package com.yymobile.core.medal;

/** Stand-in for the host's tail-light medal: the user's medal-wall medal of highest priority. */
public class MedalTailEntry extends MedalBaseEntry {
    private final int userMedalWallMaxPriorityId;

    public MedalTailEntry(int parserType, String note, int userMedalWallMaxPriorityId) {
        super(parserType, note);
        this.userMedalWallMaxPriorityId = userMedalWallMaxPriorityId;
    }

    public int getUserMedalWallMaxPriorityId() {
        return userMedalWallMaxPriorityId;
    }
}
