package com.yy.mobile.ui.publicchat;

import android.text.SpannableString;

import com.yymobile.core.channel.ChannelMessage;

import java.util.ArrayList;
import java.util.List;

/** One public-chat row for several enter notices in a row: "<last nick> 来了", or "<last nick>等N人来了". */
public class MergeChannelMessage extends ChannelMessage {
    public final String uniqueId;
    public final List<ChannelMessage> mergedMessages = new ArrayList<>();

    public MergeChannelMessage(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void merge(ChannelMessage enterMessage) {
        mergedMessages.add(enterMessage);
        uid = enterMessage.uid;
        nickname = enterMessage.nickname;
        int count = mergedMessages.size();
        text = count == 1 ? nickname + " 来了" : nickname + "等" + count + "人来了";
        spannable = new SpannableString(text);
    }
}
