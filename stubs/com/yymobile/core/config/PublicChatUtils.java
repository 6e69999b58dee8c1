package com.yymobile.core.config;

/** Stand-in for the host's public-chat layout settings: the gaps (px) around a tail-light medal icon. */
public class PublicChatUtils {
    public static int tailMarginLeft;
    public static int tailMarginRight;
}
