package com.yymobile.core.channel;

/** Stand-in for the host's in-channel one-to-one (private) chat message. */
public class ChannelOneChat0neMessage {
    public long formUid;
    public String formNickname;
    public long toUid;
    public String toNickname;
    public String text;
    public boolean isShowYYSafeNotice;

    public ChannelOneChat0neMessage(long formUid, String formNickname, long toUid, String toNickname, String text) {
        this.formUid = formUid;
        this.formNickname = formNickname;
        this.toUid = toUid;
        this.toNickname = toNickname;
        this.text = text;
    }
}
