/*
 * Builds an alert dialog with two buttons that both end in leaveChannel. The positive button first
 * asks the subscribe core to follow the anchor uid read from the arguments.
 */
package com.yy.mobile.ui.leavechannel

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment

import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.subscribe.ISubscribeCore

/**
 * The tip shown on leaving a channel whose anchor ("anchor_uid") the user does not follow:
 * follow the anchor and leave, or just leave.
 */
class LeaveChannelTipComponent : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments, or a missing key, fall back to uid 0.
        val anchorUid = arguments?.getLong("anchor_uid") ?: 0L
        return AlertDialog.Builder(activity)
            .setMessage("喜欢这个主播就关注一下吧，下次开播不错过！")
            .setPositiveButton("关注并退出") { _, _ ->
                CoreFactory.getCore(ISubscribeCore::class.java)?.subscribe(anchorUid)
                leaveChannel()
            }
            .setNegativeButton("退出") { _, _ -> leaveChannel() }
            .create()
    }

    /**
     * Writes -1 to the live-room brightness cache, asks the channel link core to leave, then
     * finishes the host activity. Each step is skipped when its core or the activity is null.
     */
    private fun leaveChannel() {
        ICoreManagerBase.getCore(IBasicFunctionCore::class.java)?.setLiveRoomBrightnessCache(-1)
        ICoreManagerBase.getChannelLinkCore()?.leaveChannel()
        activity?.finish()
    }
}
