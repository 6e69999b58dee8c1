package com.yymobile.core.medal;

/** Stand-in for the host's medal of a chat message: how it is parsed and the note it puts in the text. */
public class MedalBaseEntry {
    private final int parserType;
    private final String note;

    public MedalBaseEntry(int parserType, String note) {
        this.parserType = parserType;
        this.note = note;
    }

    public int getParserType() {
        return parserType;
    }

    public String getNote() {
        return note;
    }
}
