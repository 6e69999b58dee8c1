package com.yymobile.core.messagequeue;

/** Stand-in for the host's broadcast queue entry: shown for time ms; an entry with end set closes the show. */
public class BroadCastEntity {
    public boolean end;
    public int time;
}
