package com.yy.mobile.ui.publicchat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCard_EventArgs;

/**
 * A nickname in a public-chat line: a tap asks the host for the user's card, unless the span is not
 * clickable or the user is in another (subscribed) channel. The text keeps its look.
 */
public class NickClickableSpan extends ClickableSpan {
    private final boolean clickable;
    private final long uid;
    private final boolean isOtherChannel;

    public NickClickableSpan(boolean clickable, long uid, String hdid, boolean isOtherChannel) {
        this.clickable = clickable;
        this.uid = uid;
        this.isOtherChannel = isOtherChannel;
    }

    @Override
    public void onClick(View widget) {
        if (clickable && !isOtherChannel && uid > 0) {
            RxBus.getDefault().post(new IAnchorInfoCardClient_onShowPersonCard_EventArgs(uid));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
