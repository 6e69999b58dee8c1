package com.yy.mobile.ui.publicchat.model.event;

import com.yy.mobile.ui.publicchat.MergeChannelMessage;

/** Posted when a merged enter notice shows as the last public-chat row. */
public class EnterMessageShowEvent {
    public final MergeChannelMessage message;

    public EnterMessageShowEvent(MergeChannelMessage message) {
        this.message = message;
    }
}
