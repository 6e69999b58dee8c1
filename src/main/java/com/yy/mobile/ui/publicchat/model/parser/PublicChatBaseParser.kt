package com.yy.mobile.ui.publicchat.model.parser

import android.text.SpannableString
import com.yymobile.core.channel.ChannelMessage

/** Base of the public-chat parsers: whether a message can be shown; a text-only message gets its plain spannable. */
open class PublicChatBaseParser {

    open fun parse(message: ChannelMessage): Boolean {
        if (message.spannable == null && !message.text.isNullOrEmpty()) {
            message.spannable = SpannableString(message.text)
        }
        return message.spannable != null
    }
}
