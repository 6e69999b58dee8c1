/*
 * Decides what happens when the user leaves a live channel: either a leave prompt dialog is shown,
 * or the channel is left and the activity finished. onInit seeds the top mic anchor uid and
 * registers bus listeners for join, subscribe, unsubscribe, login, mic queue and anchor info
 * events. These listeners keep three shared fields current: the join timestamp, the top mic anchor
 * uid, and whether the user subscribes to that anchor. Most of the events start an asynchronous
 * subscription query whose answer sets the flag. onLeaveChannel reads the fields when the user
 * exits, and onUnInit drops every listener and the pending query.
 */
package com.yy.mobile.ui.leavechannel

import android.os.Bundle
import android.support.v4.app.FragmentActivity

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.liveapi.social.events.AnchorInfoUpdate_EventArgs
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.utils.ActivityCheckerUtils
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore
import com.yymobile.core.subscribe.ISubscribeCore

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LeaveChannelHelper {
    /**
     * Holds every bus subscription made in onInit so that onUnInit can drop them together.
     */
    private val broadcastDisposable = CompositeDisposable()
    /**
     * Holds only the latest subscription query. Each new query, and each successful subscribe or
     * unsubscribe result, disposes the previous one so that a stale answer cannot overwrite the
     * flag.
     */
    private var querySubscribeDisposable: Disposable? = null

    //入频道的时候时间戳
    private var joinChannelTimestamp: Long = 0

    //判断用户是否订阅过该主播
    private var hasSubscibeAnchor: Boolean = false

    //当前麦首主播的uid
    private var lastTopMicUid: Long = 0

    companion object {
        private const val TAG = "LeaveChannelHelper"

        //离开频道入频道的时间是否大于5分钟
        private const val SHOW_CLOSE_TIME = 5 * 60 * 1000
    }

    fun onInit() {
        //初始化主播id
        lastTopMicUid = ICoreManagerBase.getChannelLinkCore()?.currentTopMicId ?: 0
        registJoinChannelEvent()
        registSubscribeResultEvent()
        registUnSubscibeResultEvent()
        registLoginSucceedEvent()
        registerMicUpdateEvent()
        registerAnchorInfoEvent()

        // The join event may have fired before these listeners existed, so a channel that is
        // already joined is handled here directly.
        if (ICoreManagerBase.getChannelLinkCore()?.channelState == ChannelState.In_Channel) {
            onJoinChannelSuccess(ICoreManagerBase.getChannelLinkCore()?.currentChannelInfo)
        }

    }

    /**
     * 监听加入频道成功事件
     */
    private fun registJoinChannelEvent() {
        broadcastDisposable.add(
            RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java)
                .subscribe(Consumer {
                    onJoinChannelSuccess(it.info)
                }, Consumer<Throwable> { MLog.error(TAG, "registJoinChannelEvent error", it) })
        )
    }

    /**
     * 订阅回调
     */
    private fun registSubscribeResultEvent() {
        broadcastDisposable.add(
            RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs::class.java)
                .subscribe(Consumer {
                    //过滤无关的订阅结果
                    if (it.anchorUid != getAnchorId()) {
                        return@Consumer
                    }
                    // Only a successful result changes state. The pending query is disposed first
                    // so that its older answer cannot flip the flag back.
                    if (it.success) {
                        RxUtils.dispose(querySubscribeDisposable)
                        MLog.info(TAG, "subscribe Success")
                        hasSubscibeAnchor = true
                    }
                }, Consumer<Throwable> { MLog.error(TAG, "registSubscribeResultEvent error", it) })
        )
    }

    /**
     * 取消订阅回调
     */
    private fun registUnSubscibeResultEvent() {
        broadcastDisposable.add(
            RxBus.getDefault().register(ISubscribeClient_onUnSubscribeResult_EventArgs::class.java)
                .subscribe(Consumer {
                    // Results for any uid other than the tracked top mic anchor are ignored, as in
                    // the subscribe listener.
                    if (it.anchorUid != getAnchorId()) {
                        return@Consumer
                    }
                    if (it.success) {
                        RxUtils.dispose(querySubscribeDisposable)
                        MLog.info(TAG, "unSubscribe Success")
                        hasSubscibeAnchor = false
                    }
                }, RxUtils.errorConsumer(TAG))
        )
    }

    /**
     * 登录成功回调
     */
    private fun registLoginSucceedEvent() {
        broadcastDisposable.add(
            RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs::class.java)
                .subscribe(Consumer {
                    MLog.info(TAG, "onLoginSuccess " + "checkHasSubscribe")
                    // Subscription status depends on the account, so it is queried again after
                    // login.
                    checkHasSubscribeAnchor()
                }, RxUtils.errorConsumer(TAG))
        )
    }

    /**
     * 主播更新麦上位置
     */
    private fun registerMicUpdateEvent() {
        broadcastDisposable.add(
            RxBus.getDefault()
                .register(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs::class.java)
                .subscribe(Consumer {
                    // The new top mic anchor replaces the tracked uid before the query runs, so
                    // both the query and later result filtering use it.
                    lastTopMicUid = it.newTopUid
                    MLog.info(TAG, "onMicUpdate: $lastTopMicUid " + "checkHasSubscribe")
                    checkHasSubscribeAnchor()
                }, RxUtils.errorConsumer(TAG))
        )
    }

    private fun registerAnchorInfoEvent() {
        broadcastDisposable.add(
                RxBus.getDefault().register(AnchorInfoUpdate_EventArgs::class.java)
                        .subscribe(Consumer {
                            // Anchor info updates also replace the tracked uid and query the
                            // status again.
                            lastTopMicUid = it.uid
                            MLog.info(TAG, "onSocialAnchorInfo: $lastTopMicUid " + "checkHasSubscribe")

                            checkHasSubscribeAnchor()
                        })
        )
    }

    private fun onJoinChannelSuccess(channelInfo: ChannelInfo?) {
        channelInfo?.let {
            MLog.info(TAG, "onJoinChannelSuccess:${it.topSid}")
            lastTopMicUid = ICoreManagerBase.getChannelLinkCore()?.currentTopMicId ?: 0
            // An official channel stores 0, which canShowLeaveChannelTip treats as not yet timed,
            // so no prompt is shown there.
            joinChannelTimestamp = if (isOfficialChannel(it)) {
                //如果是官播间就为0
                0L
            } else {
                //系统时间
                System.currentTimeMillis()
            }
            checkHasSubscribeAnchor()
        }
    }

    /**
     * 是否是官方频道
     */
    private fun isOfficialChannel(channelInfo: ChannelInfo?): Boolean {
        return channelInfo?.let {
            // When channelInfo or the official info core is missing, the channel counts as
            // official, which suppresses the prompt.
            CoreFactory.getCore(IChannelOfficialInfoCore::class.java)?.isOfficialProgram(it.topSid) ?: true
        } ?: true
    }

    private fun getAnchorId(): Long {
        return lastTopMicUid
    }

    /**
     * 异步查询是否订阅过
     */
    private fun checkHasSubscribeAnchor() {
        // With no anchor or no login, the flag is reset to false at once and no query runs.
        if (lastTopMicUid <= 0 || !LoginUtil.isLogined()) {
            hasSubscibeAnchor = false
            return
        }
        RxUtils.dispose(querySubscribeDisposable)
        // The channel controller core's query is preferred, and the subscribe core's query is used
        // only when the controller core is null. If both are null the disposable stays null and
        // the flag keeps its last value.
        querySubscribeDisposable = (ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)?.
                querySubscribeObservable(lastTopMicUid) ?: CoreFactory.getCore(ISubscribeCore::class.java)?.
                querySubscribeObservable(lastTopMicUid))?.
                subscribe(Consumer {
                    MLog.info(TAG, "checkHasSubscribeAnchor $it")
                    hasSubscibeAnchor = it
                }, Consumer<Throwable> { MLog.error(TAG, "checkHasSubscribeAnchor error", it) })
    }

    fun onLeaveChannel(fragmentActivity: FragmentActivity?) {
        // An invalid activity returns without leaving the channel or finishing.
        if (!ActivityCheckerUtils.isActivityValid(fragmentActivity)) {
            return
        }
        // When the prompt is shown, the channel is not left here. Otherwise the cached live room
        // brightness is reset to -1, then the channel is left and the activity finished.
        if (canShowLeaveChannelTip()) {
            //如果可以展示离开的提示弹框
            showLeaveChannelTip(fragmentActivity!!)
        } else {
            ICoreManagerBase.getCore(IBasicFunctionCore::class.java)?.setLiveRoomBrightnessCache(-1)
            ICoreManagerBase.getChannelLinkCore()?.leaveChannel()
            fragmentActivity?.finish()
        }
    }

    /**
     * 是否可以展示离开的提示弹框
     */
    private fun canShowLeaveChannelTip(): Boolean {
        // The checks run in order: login, elapsed time, official channel, then anchor and
        // subscription; the first failure returns false.
        if (!LoginUtil.isLogined()) {
            MLog.info(TAG, "user is not logged in")
            return false
        }
        // Example: joining at 1000 ms and leaving at 301000 ms gives a difference of 300000, which
        // is not above SHOW_CLOSE_TIME, so no prompt is shown; leaving at 301001 ms passes this
        // check.
        if (joinChannelTimestamp <= 0 || System.currentTimeMillis() - joinChannelTimestamp <= SHOW_CLOSE_TIME) {
            MLog.info(TAG, "joinchannel time not enough")
            return false
        }
        if (isOfficialChannel(ICoreManagerBase.getChannelLinkCore()?.currentChannelInfo)) {
            MLog.info(TAG, "current channel is not official channel")
            return false
        }
        MLog.info(TAG, "lastTopMicUid:$lastTopMicUid,hasSubscibeAnchor:$hasSubscibeAnchor")
        // The prompt is offered only for a known anchor the user is not subscribed to, judged by
        // the last query answer or result event.
        return lastTopMicUid > 0 && !hasSubscibeAnchor
    }

    private fun showLeaveChannelTip(fragmentActivity: FragmentActivity) {
        val core = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
        //是否应该拦截离开频道的弹框
        if (core == null || !core.isInterceptShowLeaveChannelTip(lastTopMicUid, fragmentActivity)) {
            val component = LeaveChannelTipComponent().apply {
                // The dialog receives the current anchor uid under the key "anchor_uid".
                arguments = Bundle().apply { putLong("anchor_uid", getAnchorId()) }
            }
            fragmentActivity.supportFragmentManager?.let { component.show(it, TAG) }
        }
    }

    fun onUnInit() {
        // Disposes all bus listeners and any pending query, so no later event or query result
        // updates the fields.
        RxUtils.dispose(broadcastDisposable)
        RxUtils.dispose(querySubscribeDisposable)
    }
}
