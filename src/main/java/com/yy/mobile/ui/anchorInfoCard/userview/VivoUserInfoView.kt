/*
 * User info view that keeps the true-love button hidden, forcing it to GONE after every base
 * update and on each anchor room id query event.
 */
package com.yy.mobile.ui.anchorInfoCard.userview

import android.content.Context
import android.view.View

import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs

/**
 * 始终隐藏真爱按钮的用户信息控件
 */
open class VivoUserInfoView : UserInfoView {

    constructor(context: Context) : super(context) {}

    /**
     * 更新控件
     */
    override fun updateView(mUid: Long, mIconUrl: String?) {
        // The base update runs first, so whatever visibility it gives the button is then
        // overridden.
        super.updateView(mUid, mIconUrl)
        val trueloveBtn = trueloveBtn
        if (trueloveBtn.visibility != View.GONE) {
            trueloveBtn.visibility = View.GONE
        }
    }

    override fun onQueryAnchorRoomId(busEventArgs: ITrueLoveClient_onQueryAnchorRoomId_EventArgs?) {
        val trueloveBtn = trueloveBtn
        if (trueloveBtn.visibility != View.GONE) {
            trueloveBtn.visibility = View.GONE
        }
    }

}
