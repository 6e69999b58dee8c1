package com.yy.mobile.richtext.media;

import java.util.regex.Pattern;

/** Stand-in for the host's IM voice-message filter: voice messages are written "[yyvoice]...[/yyvoice]". */
public class ImVoiceFilter {
    private static final Pattern VOICE = Pattern.compile("\\[yyvoice\\].*?\\[/yyvoice\\]", Pattern.DOTALL);

    public static boolean isImVoiceMessage(String text) {
        return text != null && VOICE.matcher(text).find();
    }
}
