/*
 * Gives enter-channel messages their enter spannable, then passes every message to the base parser
 * and returns its result.
 */
package com.yy.mobile.ui.publicchat.model.parser

import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.ui.publicchat.handler.ParserUtil
import com.yymobile.core.channel.ChannelMessage

/**
 * 公聊消息分发器
 *
 */
open class PublicChatParser : PublicChatBaseParser() {

    override fun parse(message: ChannelMessage): Boolean {

        if (message is EnterChannelMessage) {
            parseEnterMessage(message)
        }

        return super.parse(message)
    }

    private fun parseEnterMessage(msg: ChannelMessage) {
        // Sets the spannable on the message itself, before the base parser runs.
        msg.spannable = ParserUtil.generateEnterSpannable(msg, "")
    }
}
