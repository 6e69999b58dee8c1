package com.yy.mobile.richtext.wrap;

import android.widget.TextView;

/** Stand-in for the host's rich-text view wrapper: shows the text on its TextView (no emoticon images here). */
public class RichTextWrapper {
    private final TextView textView;

    public RichTextWrapper(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setMaxWidth(int maxWidth) {
        if (maxWidth > 0) {
            textView.setMaxWidth(maxWidth);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
