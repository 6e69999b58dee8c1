package com.yy.mobile.richtext.media;

import java.util.regex.Pattern;

/** Stand-in for the host's image-message filter: images are written "[dyimg]url[/dyimg]". */
public class ImageFilter {
    private static final Pattern IMAGE = Pattern.compile("\\[dyimg\\].*?\\[/dyimg\\]", Pattern.DOTALL);

    public static boolean isImageMessage(String text) {
        return text != null && IMAGE.matcher(text).find();
    }
}
