package com.yymobile.core.gift;

import com.yymobile.core.channel.ChannelMessage;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host's public-chat line announcing a gift. */
public class GiftChannelMessage extends ChannelMessage {
    public int giftTypeId;
    public Map<String, String> additional = new HashMap<>();
}
