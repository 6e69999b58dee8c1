package com.yy.mobile.ui.publicchat.uiv2

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.support.v4.app.Fragment
import com.yy.config.liveconfig.data.ChatGuideConfig
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

/**
 * The activity-wide state of the "send public chat" bar: the suggested line (the first common phrase of the
 * live config) and whether it can be sent now (once, by a logged-in viewer).
 */
class SendPublicChatViewModule : ViewModel(), SendPublicChatModel {
    private val curTipMessage = MutableLiveData<String?>()
    private val tipCanBeSent = MutableLiveData<Boolean?>()

    override fun getCurTipMessage(): LiveData<String?> = curTipMessage

    override fun isTipCanBeSent(): LiveData<Boolean?> = tipCanBeSent

    /** The live config's chat guides; those of typeId 1 are common phrases. */
    fun onChatGuideConfigs(configs: List<ChatGuideConfig>) {
        val tip = configs.firstOrNull { it.typeId == TYPE_COMMON_PHRASE && it.title.isNotBlank() }?.title
        curTipMessage.value = tip
        tipCanBeSent.value = tip != null
    }

    override fun onShowChatComponent(fragment: Fragment) {
        val manager = fragment.childFragmentManager
        val chat = manager.findFragmentByTag(CHAT_TAG)
        val transaction = manager.beginTransaction()
        if (chat == null) transaction.add(ChatEmotionComponent(), CHAT_TAG) else transaction.show(chat)
        transaction.commitAllowingStateLoss()
    }

    override fun onSendMessage(context: Context, text: String) {
        if (!LoginUtil.isLogined()) {
            if (context is Activity) LoginUtil.showLoginDialog(context)
            return
        }
        if (text.isBlank() || tipCanBeSent.value != true) return
        MLog.info(TAG, "send tip: $text")
        ICoreManagerBase.getChannelLinkCore().sendMessage(text)
        tipCanBeSent.value = false
    }

    companion object {
        private const val TAG = "SendPublicChatViewModule"
        private const val TYPE_COMMON_PHRASE = 1
        private const val CHAT_TAG = "ChatEmotionComponent"
    }
}
