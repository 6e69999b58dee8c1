package com.yy.mobile.richtext;

/** Stand-in for the host's emoticon filter: emoticons are written "/{xx". */
public class EmoticonFilter {
    /** The text cut to at most limit chars, without cutting an emoticon in two. */
    public static String replaceEmoticonWithLimited(String text, int limit) {
        if (text == null || text.length() <= limit) {
            return text;
        }
        String cut = text.substring(0, limit);
        int open = cut.lastIndexOf("/{");
        return open >= 0 && open + 4 > limit ? cut.substring(0, open) : cut;
    }
}
