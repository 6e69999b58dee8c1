/*
 * A DefaultBead variant has its visibility gated by an interceptor. The interceptor is installed
 * on the necklace during construction, so it applies before any lifecycle callback. The bead is
 * hidden when the user is not logged in, when the scene packet type is positive, during pk, or
 * during a shenyou show. Every intercept call that allows showing sends a show report. Event
 * binding attaches a binder so the two @BusEvent handlers receive channel join and leave events,
 * and their bodies are empty.
 */
package com.yy.mobile.ui.profile.bead

import android.arch.lifecycle.Lifecycle

import com.teldafen.mobile.spdt.Spdt
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.liveapi.necklace.scene.VisibleInterceptor
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext
import com.yy.mobile.util.log.MLog
import com.yymobile.core.statistic.IDataReportCore

import io.reactivex.disposables.Disposable

open class SpecialConfigGiftBead(necklace: NecklaceContext, contextContainer: InteractiveExpandContext, beadsConfig: BeadsConfig) : DefaultBead(necklace, contextContainer, beadsConfig) {

    companion object {
        const val TAG: String = "SpecialConfigGiftBead"
    }

    private var delayDisposable: Disposable? = null
    private var mSpecialConfigGiftBeadSniperEventBinder: EventBinder? = null

    init {
        necklace.setVisibleInterceptor(SpecialConfigGiftBeadInterceptor())
    }

    class SpecialConfigGiftBeadInterceptor : VisibleInterceptor() {
        override fun intercept(): Boolean {
            // Example: logged in, scenePacketType 0, not pk and not shenyou gives false, so the
            // bead may show. A scenePacketType of 2 alone gives true, and the bead is hidden.
            val ret = !isLogined() || getScenePacketType()>0 || isPk() || isShenyouShow()
            // The getters are called again for this log line, so logged values come from a second
            // read.
            MLog.info(TAG, "intercept = $ret, isLogin = ${isLogined()}, scenePacketType = ${getScenePacketType()}, isPk = ${isPk()}, isShenYou = ${isShenyouShow()}")
            if (!ret){
                // The report is sent on every allowing intercept call, not just the first.
                Spdt.ofOrNull(IDataReportCore::class.java)?.reportSpecialGiftShow()
            }
            return ret
        }
    }

    @BusEvent()
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        // do nothing
    }

    @BusEvent()
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        // do nothing

    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across later bind and unbind cycles.
        if (mSpecialConfigGiftBeadSniperEventBinder == null) {
            mSpecialConfigGiftBeadSniperEventBinder = `SpecialConfigGiftBead$$EventBinder`()
        }
        mSpecialConfigGiftBeadSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Unbinding is skipped when onEventBind never created a binder.
        if (mSpecialConfigGiftBeadSniperEventBinder != null) {
            mSpecialConfigGiftBeadSniperEventBinder!!.unBindEvent()
        }
    }

    /**
     * Ignores the lifecycle and passes beadsConfig through to the new bead.
     */
    class Factory(private val contextContainer: InteractiveExpandContext) : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): SpecialConfigGiftBead {
            return SpecialConfigGiftBead(necklace, contextContainer, beadsConfig)
        }
    }

}
