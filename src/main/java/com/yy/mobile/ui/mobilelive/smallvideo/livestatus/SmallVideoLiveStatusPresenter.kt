/*
 * Shows or hides a watch-it-live view for one tracked user and makes a tap on it open that user's
 * channel. The presenter binds itself to the event bus on construction. updateUser sets the
 * tracked uid and hides the view. Each later profile event for that uid sets the view's visibility
 * from the living flag and replaces its click listener.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.livestatus

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.so
import com.yymobile.core.live.LiveCore.JoinChannelIntent

class SmallVideoLiveStatusPresenter(
    private val activity: Activity,
    private val watchItLiveShow: View
) : EventCompat {
    /**
     * The uid starts at 0, so updateUser(0) changes nothing until some other uid has been set.
     */
    private var mUid: Long = 0L

    private var mSmallVideoLiveStatusPresenterSniperEventBinder: EventBinder? = null

    init {
        onEventBind()
    }

    fun updateUser(uid: Long) {
        // Negative and repeated uids are ignored, so calling this again with the same user does
        // not hide a view that is already shown for that user.
        if (uid >= 0L && uid != mUid) {
            mUid = uid
            watchItLiveShow.isVisible = false
        }
    }

    @BusEvent
    fun onRequestProfile(eventArgs: IProfileClient_onRequestProfile_EventArgs) {
        val info = eventArgs.info
        if (info != null && info.uid == mUid) {
            (info.isLiving == 1).so {
                watchItLiveShow.isVisible = true
                watchItLiveShow
            } ?: run {
                watchItLiveShow.isVisible = false
            }
            // The listener captures this event's info, so a tap uses the latest profile received.
            // A living user with a topId goes to topId/subId. Otherwise roomIdLong is used for
            // both ids, and failing that the parsed signChLong. For example, living with topId 5
            // and subId 0 gives ssid 0, so the tap does nothing.
            watchItLiveShow.setOnClickListener {
                var sid = 0L
                var ssid = 0L
                if (info.isLiving == 1 && info.topId > 0L) {
                    sid = info.topId
                    ssid = info.subId
                } else if (info.roomIdLong > 0L) {
                    sid = info.roomIdLong
                    ssid = info.roomIdLong
                } else if (StringUtils.safeParseLong(info.signChLong) > 0L) {
                    sid = StringUtils.safeParseLong(info.signChLong)
                    ssid = StringUtils.safeParseLong(info.signChLong)
                }
                if (sid > 0L && ssid > 0L) {
                    JoinChannelIntent.instance(sid, ssid).build().joinChannel(activity)
                    activity.finish()
                }
            }
        }
    }

    override fun onEventBind() {
        if (mSmallVideoLiveStatusPresenterSniperEventBinder == null) {
            mSmallVideoLiveStatusPresenterSniperEventBinder = `SmallVideoLiveStatusPresenter$$EventBinder`()
        }
        mSmallVideoLiveStatusPresenterSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (mSmallVideoLiveStatusPresenterSniperEventBinder != null) {
            mSmallVideoLiveStatusPresenterSniperEventBinder!!.unBindEvent()
        }
    }

}
