package com.yy.mobile.ui.profile.bead

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yymobile.core.channel.ChannelOneChat0neMessage

import io.reactivex.disposables.Disposable

/**
 * Presenter of the menu bead: when someone sends me a private message in the channel (the host posts each
 * in-channel one-to-one message on its bus), it remembers the sender and shows the private-chat tip on the
 * visible menu bead.
 */
class MenuBeadPresenter(private val bead: MenuBead) {

    private var latestChatUid = 0L
    private var messages: Disposable? = null

    fun onCreate() {
        messages = RxBus.getDefault().register(ChannelOneChat0neMessage::class.java)
                .subscribe { message ->
                    if (message.formUid != LoginUtil.getUid()) {
                        latestChatUid = message.formUid
                        if (bead.getNecklaveVisble()) {
                            bead.showPrivateChatTips()
                        }
                    }
                }
    }

    fun onDestroy() {
        messages?.dispose()
        messages = null
        bead.dismissPrivateChatTips()
    }

    fun getLatestChatUid(): Long = latestChatUid
}
