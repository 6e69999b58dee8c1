package com.yy.mobile.ui.privatechat.uicore;

import com.yymobile.core.channel.ChannelOneChat0neMessage;

import java.util.List;

/** Stand-in for the host's in-channel private chat core: the messages and the safety-notice rule. */
public interface IPrivateChatCore {
    ChannelOneChat0neMessage getLastChannelOneChat0neMessage();

    List<ChannelOneChat0neMessage> getChannelOneChat0neMessageList();

    boolean isShowYYSafeNotice();
}
