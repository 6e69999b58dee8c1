package com.yy.mobile.ui.publicchat.uiv2

import android.arch.lifecycle.LiveData
import android.content.Context
import android.support.v4.app.Fragment

/** What the "send public chat" bar shows and does. */
interface SendPublicChatModel {
    fun getCurTipMessage(): LiveData<String?>

    fun isTipCanBeSent(): LiveData<Boolean?>

    fun onShowChatComponent(fragment: Fragment)

    fun onSendMessage(context: Context, text: String)
}
