package com.yymobile.core.channel;

import android.text.Spannable;
import android.widget.TextView;

import com.yymobile.core.medal.MedalBaseEntry;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host's public-chat message: who said what, in which channel, and how it is drawn. */
public class ChannelMessage {
    public long uid;
    public long sid;
    public String nickname;
    public String text;
    public Spannable spannable;
    public ChannelMsgType channelMessageType;
    public WeakReference<TextView> spannableTarget;
    public Map<String, String> tailMap = new HashMap<>();
    public Map<Integer, HashMap<Integer, MedalBaseEntry>> medalEntryList = new HashMap<>();

    public enum ChannelMsgType {
        TURE_LOVE_UPGRADE_TYPE
    }
}
