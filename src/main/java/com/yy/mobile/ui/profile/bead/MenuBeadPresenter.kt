package com.yy.mobile.ui.profile.bead

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IPrivateChatClient_onReceiveOneChatMessage_EventArgs

import io.reactivex.disposables.Disposable

/**
 * Presenter of the menu bead: when someone sends me a private message in the channel, it remembers the sender
 * and shows the private-chat tip on the visible menu bead.
 */
class MenuBeadPresenter(private val bead: MenuBead) {

    private var latestChatUid = 0L
    private var messages: Disposable? = null

    fun onCreate() {
        messages = RxBus.getDefault().register(IPrivateChatClient_onReceiveOneChatMessage_EventArgs::class.java)
                .subscribe { args ->
                    val fromUid = args.message.formUid
                    if (fromUid != LoginUtil.getUid()) {
                        latestChatUid = fromUid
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
