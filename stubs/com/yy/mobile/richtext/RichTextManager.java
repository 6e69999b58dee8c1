package com.yy.mobile.richtext;

/** Stand-in for the host's rich-text manager: the features a rich text may show. */
public class RichTextManager {
    public enum Feature {
        EMOTICON, CHANNELAIRTICKET, GROUPTICKET
    }
}
