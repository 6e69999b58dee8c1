/*
 * Shows a round gift button with a progress ring in the live-room necklace while a PK loser-gift
 * scene applies to the current channel, and sends the scene's eraser gift when it is tapped. Scene
 * data arrives through several bus events, and all of them go into the private
 * pkLoserGiftInfoNotify. That method keeps the last accepted PkLoserGiftInfo, asks the necklace to
 * show or hide the bead, loads the icon and sets the progress. restoreState replays the stored
 * info whenever visibility-related events fire. A tap goes through login, network and mic checks.
 * If the scene state is still initial, the tap only sends a state request, and onReceiveMstate
 * finishes the send once its appdata matches.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duowan.mobile.entlive.events.IGiftClient_onHotGiftIconShown_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_hidHotGiftGuid_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onReceiveMstate_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_pkLoserGiftInfoNotify_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_pkLoserGiftInfoRsp_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_showHotGiftGuid_EventArgs
import com.google.gson.JsonParser
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.live.module.pk.PKSendGiftPopupComponent
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.GiftTip
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.liveapi.necklace.scene.SceneState
import com.yy.mobile.liveapi.pk.IPkCore
import com.yy.mobile.liveapi.pk.IPkScenenGiftCore
import com.yy.mobile.liveapi.pk.PkLoserGiftInfo
import com.yy.mobile.liveapi.plugins.IPluginRenderApi
import com.yy.mobile.plugin.Plugins
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconVisibleChanged_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onBasketballStateChanged_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.gift.core.IGiftUICore
import com.yy.mobile.ui.gift.event.IGiftClient_SetHotGiftIconVisible_EventArgs
import com.yy.mobile.ui.gift.guid.CircleProgressView
import com.yy.mobile.ui.profile.ui.ShenYouContext
import com.yy.mobile.ui.utils.ViewUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.AccountPref
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.IGiftCore

import java.io.Serializable
import java.util.HashMap

/**
 * 送礼
 */
class ShenYouBead(
    protected val shenYouContext: ShenYouContext,
    necklace: NecklaceContext
) : Bead(necklace) {

    /**
     * Reset to 0 at the start of every accepted notify pass and set to 1 only when the full show
     * path completes. leaveCurrentChannel hides the bead only while this is 1.
     */
    private var guidType = 0
    /**
     * Found in onCreateView. It is the Glide target for the gift icon and the anchor view for
     * GiftTip.
     */
    private var shenYouIcon: ImageView? = null
    /**
     * Created by showTips. It is dismissed on destroy, after a click sends the gift, and when the
     * bead becomes invisible.
     */
    private var mHotGiftWeakGuideTip: GiftTip? = null
    /**
     * Copied from info.eraserNum in pkLoserGiftInfoNotify. onSendPaidGift raises it from 0 to 1
     * but never adds the sent count.
     */
    private var mCurrentNum = 0
    /**
     * Copied from info.cfLENNUM. It is the target count shown in the tip text.
     */
    private var mTotal: Int = 0
    /**
     * Created lazily on the first onEventBind and reused on later binds.
     */
    private var mShenYouBeadSniperEventBinder: EventBinder? = null


    /**
     * Covers a bead created after the channel is already joined: gift info is requested right away
     * instead of waiting for the join event.
     */
    override fun onCreate() {
        super.onCreate()
        if (ICoreManagerBase.getChannelLinkCore().channelState == ChannelState.In_Channel) {
            onJoinChannelSuccess()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        // Without an activity nothing can be inflated, so no view is returned.
        if (shenYouContext.activity == null) {
            MLog.info(TAG, "onCreateView: activity = null")
            return null
        }

        val inflater = LayoutInflater.from(shenYouContext.activity)
        // Because a root is passed to inflate, the layout is attached to this FrameLayout and the
        // FrameLayout itself is returned. The findViewById calls then search its children.
        val parent = FrameLayout(shenYouContext.activity!!)
        parent.layoutParams = (ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        val root = inflater.inflate(R.layout.button_shenyou_gift, parent)
        shenYouIcon = root.findViewById(R.id.iv_shenyou_gift_icon)
        progressView = root.findViewById(R.id.cpv_circle_progress)
        return root
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Guards run in order: login dialog, then the network toast, then the mic check. Only when
        // all of them pass does the eraser flow start.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val isLogined = LoginUtil.isLogined()
                if (!isLogined) {
                    LoginUtil.showLoginDialog(shenYouContext.activity)
                    return
                }
                val isConnectAvailable = shenYouContext.checkNetToast()
                if (!isConnectAvailable) {
                    return
                }
                if (!checkCurrentOnMicUser(ICoreManagerBase.getChannelLinkCore().currentTopMicId)) {
                    return
                }
                onErasergiftClick()

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mHotGiftWeakGuideTip != null) {
            mHotGiftWeakGuideTip!!.dismiss()
        }
    }

    /** 消蹭布点击  */
    private fun onErasergiftClick() {
        // Sends the eraser gift according to the scene state held by IPkScenenGiftCore, or first
        // asks for that state.
        MLog.info(TAG, "onErasergiftClick")
        var status: Int
        val pkSenceCore = CoreFactory.getCore(IPkScenenGiftCore::class.java)
        // While the scene state is still initial, nothing is sent. reqArState returns a tag kept
        // in mAppdata, and onReceiveMstate later sends only when the reply carries the same tag.
        if (pkSenceCore.isInitialState()) {
            val topSid =
                CoreFactory.getCore(IChannelLinkCore::class.java).currentChannelInfo.topSid
            val subSid =
                CoreFactory.getCore(IChannelLinkCore::class.java).currentChannelInfo.subSid
            mAppdata = CoreFactory.getCore(IPkScenenGiftCore::class.java).reqArState(
                topSid, subSid,
                ICoreManagerBase.getChannelLinkCore().currentTopMicId
            )
            return
        }

        // State 2 and state 3 each stop the send with their own toast. Every other state falls
        // through to sendPkSenceGift.
        status = pkSenceCore.pkScenenConfig.mState
        if (status == 2) {
            shenYouContext.toast("由于主播设备不支持显示脸萌特效，不可赠送道具礼物")
            return
        }

        status = pkSenceCore.pkScenenConfig.mState
        if (status == 3) {
            shenYouContext.toast("赠送失败，由于主播版本问题，暂未支持道具玩法")
            return
        }

        sendPkSenceGift()

        // The weak guide tip is dropped once a send has been attempted.
        hideGiftWeakGuideTip()
    }

    /**
     * The first call for an account shows a popup instead of sending and then marks the account as
     * done. Later calls send the gift directly. If no loser info is stored yet, it returns before
     * the flag is set, so the popup is offered again next time.
     */
    fun sendPkSenceGift() {
        MLog.info(TAG, "sendPkSenceGift mPkLoserGiftInfo = $mPkLoserGiftInfo")

        val accountPf = AccountPref.instance(LoginUtil.getUid())
        val isFirstErasergift = accountPf.getBoolean(KEY_FIRST_SEND_ERASER_GIFT, false)
        if (!isFirstErasergift) {
            val info = mPkLoserGiftInfo ?: return
            // The message embeds the target count, e.g. cfLENNUM 10 gives a text containing 10.
            val msg = String.format("累计%d个,消除止血贴", info.cfLENNUM)
            val bundle = Bundle()
            bundle.putString("args_title", "特效神油")
            bundle.putBoolean("args_hot_gift", false)
            bundle.putString("args_msg", msg)
            // mCurrentGiftType is 0 until pkLoserGiftInfoNotify has completed a show pass. If no
            // config item matches, the bundle simply lacks args_item.
            val tarItem = GiftConfigParser.getInstance().getGiftConfigItemByType(
                    mCurrentGiftType)
            if (tarItem != null) {
                bundle.putSerializable("args_item", tarItem as Serializable)
            }
            ViewUtils.showPopupComponent(
                shenYouContext.activity,
                shenYouContext.supportFragmentManager,
                bundle,
                PKSendGiftPopupComponent::class.java,
                "pk_send_gift_pop"
            )
            accountPf.putBoolean(KEY_FIRST_SEND_ERASER_GIFT, true)
        } else {

            // The extra parameter marks the gift as global. The recipient is the current top mic
            // user.
            val appendParam: MutableMap<String, String> = HashMap()
            appendParam.put("isGlobalGift", "1")

            ICoreManagerBase.getCore(IGiftCore::class.java).sendGift(mCurrentGiftType, ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), 1, 1, appendParam)
        }
    }

    /**
     * Hides the whole bead through the necklace, not only the tip.
     */
    @BusEvent(sync = true)
    fun hideHotGiftGuidTip(busEventArgs: IPKClient_hidHotGiftGuid_EventArgs) {
        MLog.info(TAG, "hideHotGiftGuidTip")
        hide()
    }

    /**
     * The field is cleared so a dismissed tip is not reused and onDestroy does not dismiss it
     * again.
     */
    private fun hideGiftWeakGuideTip() {
        if (mHotGiftWeakGuideTip != null) {
            mHotGiftWeakGuideTip!!.dismiss()
        }
        mHotGiftWeakGuideTip = null
    }


    /**
     * Only a switch to false replays the stored state. A true value changes nothing.
     */
    @BusEvent
    fun onChatInputSwitch(busEventArgs: IChatEmotionClient_onChatInputSwitch_EventArgs) {
        val chatInputSwitch = busEventArgs.getChatInputSwitch()
        if (!chatInputSwitch) {
            restoreState()
        }
    }

    /**
     * This event and the two below feed the same private handler, so they behave identically apart
     * from the log tag.
     */
    @BusEvent(sync = true)
    fun showHotGiftGuid(busEventArgs: IPKClient_showHotGiftGuid_EventArgs) {
        val info: PkLoserGiftInfo? = busEventArgs.getInfo()
        MLog.info(TAG, "showHotGiftGuid info = $info")
        pkLoserGiftInfoNotify(info)
    }

    @BusEvent(sync = true)
    fun pkLoserGiftInfoNotify(busEventArgs: IPKClient_pkLoserGiftInfoNotify_EventArgs) {
        val info: PkLoserGiftInfo? = busEventArgs.getInfo()
        MLog.info(TAG, "pkLoserGiftInfoNotify info = $info")
        pkLoserGiftInfoNotify(info)
    }

    @BusEvent(sync = true)
    fun pkLoserGiftInfoRsp(busEventArgs: IPKClient_pkLoserGiftInfoRsp_EventArgs) {
        val info: PkLoserGiftInfo? = busEventArgs.getInfo()
        MLog.info(TAG, "pkLoserGiftInfoRsp info = $info")
        pkLoserGiftInfoNotify(info)
    }

    /**
     * Replays the last accepted info. With none stored, the call can only hide the bead (during
     * PK) or reset guidType.
     */
    private fun restoreState() {
        MLog.info(TAG, "restoreState info = $mPkLoserGiftInfo")
        pkLoserGiftInfoNotify(mPkLoserGiftInfo)
    }

    /**
     * Decides the bead's visibility and content from one PkLoserGiftInfo, checked against the
     * current channel and scene config.
     */
    private fun pkLoserGiftInfoNotify(info: PkLoserGiftInfo?) {
        val isPkShow = CoreFactory.getCore(IPkCore::class.java).isPkShow
        // While PK is shown the bead is hidden and the info is not stored.
        if (isPkShow) {
            MLog.info(TAG, "pkLoserGiftInfoNotify but isPkShow")
            hide()
            return
        }
        // Cleared first so that only a pass reaching the end marks the bead as shown.
        guidType = 0
        val currentTopid = CoreFactory.getCore(IChannelLinkCore::class.java)
            .currentChannelInfo.topSid
        val currentSubid = CoreFactory.getCore(IChannelLinkCore::class.java)
            .currentChannelInfo.subSid
        val config = CoreFactory.getCore(IPkScenenGiftCore::class.java)
            .pkScenenConfig
        // Info is accepted only when a config exists, its state is not 1, and both the top and sub
        // channel ids match the current channel. Otherwise it is ignored and not stored.
        if (info != null && config != null && config.mState != 1 && info.ltopcid == currentTopid && info.lsubcid == currentSubid) {
            mPkLoserGiftInfo = info
            // Since && binds tighter than ||, the next test is loserEfLvl > 0 or (MVPCTYPE
            // non-empty and not "0"). For example, loserEfLvl 0 with MVPCTYPE "2" still takes the
            // show path.
            val mvpType = info.extendInfo.get("MVPCTYPE") as String?
            if (info.loserEfLvl > 0 || !StringUtils.isEmpty(
                    mvpType
                ) && mvpType != "0"
            ) {
                // Counts are stored before the visibility checks, so they are current even when
                // the pass stops early.
                mCurrentNum = info.eraserNum
                mTotal = info.cfLENNUM
                // While the gift icon is hidden, the bead neither shows nor updates.
                if (!ICoreManagerBase.getCore(IGiftUICore::class.java).isGiftIconVisible()) {
                    MLog.info(TAG, "pkLoserGiftInfoNotify but !isGiftIconVisible")
                    return
                }
                // The bead only asks to be shown here. When the necklace then reports it visible,
                // onVisibleChange calls restoreState, which reruns this pass and reaches the steps
                // below.
                if (!necklace.isVisible()) {
                    MLog.info(TAG, "pkLoserGiftInfoNotify but !necklace.isVisible()")
                    show()
                    return
                }
                showEraserTips(CoreFactory.getCore(IPkScenenGiftCore::class.java).pkScenenConfig.cfERASERGIFTID)
                // This is the gift type that sendPkSenceGift later sends or describes.
                mCurrentGiftType =
                    CoreFactory.getCore(IPkScenenGiftCore::class.java)
                        .pkScenenConfig.cfERASERGIFTID
                updateNumProgress(mCurrentNum, mTotal)

                val tarItem = GiftConfigParser.getInstance().getGiftConfigItemByType(
                    CoreFactory.getCore(IPkScenenGiftCore::class.java)
                        .pkScenenConfig.cfERASERGIFTID
                )
                val act = shenYouContext.activity
                // The icon is loaded only when both the config item and the activity exist.
                // Otherwise the layout's own icon stays.
                if (tarItem != null && act != null) {
                    if (shenYouIcon != null) {
                        Glide.with(act)
                            .load(tarItem.iconPath)
                            .apply(RequestOptions.placeholderOf(R.drawable.lr_ic_default_gift))
                            .into((shenYouIcon)!!)
                    }
                } else {
                    MLog.info(TAG, "shenyou icon is defalut")
                }
                if (info.eraserNum > 0) {
                    // Integer percentage: eraserNum 3 of cfLENNUM 12 gives 300 / 12 = 25, and 1 of
                    // 3 gives 33 because the remainder is dropped.
                    progressView?.setProgress((info.eraserNum * 100) / info.cfLENNUM)
                } else {
                    progressView?.setProgress(0)
                }
                guidType = 1

            } else if (info.loserEf == 2) {
                // Reached when neither the effect level nor the MVP type qualifies. loserEf 2
                // hides the bead, and any other value leaves visibility as it is.
                hide()
            }
        }
    }

    /**
     * A top mic id of 0 means the mic holder is not known yet. The request is then retried once,
     * 1000 ms later on the main thread, with no further retries.
     */
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        val delayMillis = 1000L
        val currentTopMicId = ICoreManagerBase.getChannelLinkCore().currentTopMicId
        if (currentTopMicId != 0L) {
            onJoinChannelSuccess()
            return
        }
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                onJoinChannelSuccess()
            }
        }, delayMillis)
    }

    /**
     * Asks IPkScenenGiftCore for the PK gift info of the current top and sub channel and top mic
     * user.
     */
    fun onJoinChannelSuccess() {
        val currentTopid = CoreFactory.getCore(IChannelLinkCore::class.java)
            .currentChannelInfo.topSid
        val currentSubid = CoreFactory.getCore(IChannelLinkCore::class.java)
            .currentChannelInfo.subSid
        MLog.info(
            TAG, "onJoinChannelSuccess, reqPCrossPKArGiftInfo: " + "sid = " + currentTopid
                    + " ssid = " + currentSubid
        )
        CoreFactory.getCore(IPkScenenGiftCore::class.java).reqPCrossPKArGiftInfo(
            currentTopid, currentSubid,
            ICoreManagerBase.getChannelLinkCore().currentTopMicId
        )
    }

    /**
     * The bead is hidden on leaving only if it had reached the shown state.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        if (guidType == 1) {
            hide()
            guidType = 0
        }
    }

    private fun updateNumProgress(eraserNum: Int, cfLENNUm: Int) {
    }

    private fun setNumProgress(eraserNum: Int, cfLENNUm: Int) {
    }

    /**
     * The tip uses mTotal, which must already have been copied from the info.
     */
    private fun showEraserTips(cfERASERGIFTID: Int) {
        showTips(mTotal, cfERASERGIFTID)
    }

    @BusEvent(sync = true)
    fun onReceiveMstate(busEventArgs: IPKClient_onReceiveMstate_EventArgs) {
        val config = busEventArgs.getConfig()
        val appdata = busEventArgs.getAppdata()
        // Replies are dropped while the bead is hidden, when they carry no config, or when their
        // appdata differs from the tag saved by the last reqArState.
        if (isHidden() || config == null || !StringUtils.equal(
                appdata,
                mAppdata
            )
        ) {
            return
        }
        // Uses the same state 2 and 3 toasts as the click path, then sends.
        if (config.mState == 2) {
            shenYouContext.toast("由于主播设备不支持显示脸萌特效，不可赠送道具礼物")
            return
        } else if (config.mState == 3) {
            shenYouContext.toast("赠送失败，由于主播版本问题，暂未支持道具玩法")
            return
        }
        sendPkSenceGift()
    }

    @BusEvent(sync = true)
    fun onGiftUIHide(busEventArgs: IGiftUIListener_onGiftUIHide_EventArgs) {
        MLog.info(TAG, "onGiftUIHide")
        restoreState()
    }

    @BusEvent(sync = true)
    fun onGiftIconVisibleChanged(busEventArgs: IGiftUIListener_onGiftIconVisibleChanged_EventArgs) {
        // A hidden gift icon hides the bead. A visible one replays the stored info.
        val show = busEventArgs.getVisible()
        if (!show) {
            hide()
        } else {
            restoreState()
        }
    }

    @BusEvent(sync = true)
    fun onBasketballStateChanged(busEventArgs: IMobileLiveClient_onBasketballStateChanged_EventArgs) {
        val api = CoreApiManager.getInstance().getApi(IPluginRenderApi::class.java)
        val pluginState = api.getPluginState(Plugins.FaceLiminate.pluginId())
        if (pluginState == IPluginRenderApi.State.PK_PLAYING_STATE) {
            hide()
        } else {
            restoreState()
        }
    }

    @BusEvent(sync = true)
    fun setHotGiftIconVisible(busEventArgs: IGiftClient_SetHotGiftIconVisible_EventArgs) {
        // Hidden means hide the bead. Shown means replay the stored info, which still applies
        // every check in pkLoserGiftInfoNotify.
        val show = busEventArgs.isShow()
        MLog.info(TAG, "setHotGiftIconVisible isShow = $show")
        if (!show) {
            hide()
        } else {
            restoreState()
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    fun onSendPaidGiftExtend(busEventArgs: IGiftClient_onSendPaidGiftExtend_EventArgs) {
        MLog.info(TAG, "onSendPaidGiftExtend")

        val result = busEventArgs.mResultCode
        val fromId = busEventArgs.mFromId
        val giftId = busEventArgs.mType
        val giftCount = busEventArgs.mNumber
        val extendInfo = busEventArgs.mExtend

        if (result == 0) {
            if (extendInfo != null && extendInfo.get("PBUY_KEY_PRODUCTINFO") != null) {
                val parser = JsonParser()
                val element = parser.parse(extendInfo.get("PBUY_KEY_PRODUCTINFO") as String)
                val jsonObject = element.asJsonObject

                if (jsonObject != null && jsonObject.getAsJsonPrimitive("isHitGift") != null) {
                    val isHitGift = jsonObject.getAsJsonPrimitive("isHitGift")
                    if (isHitGift.asBoolean) {
                        // Only the current user's own sends count. mCurrentNum 3 plus giftCount 2
                        // gives 5, which is passed on but not stored back into mCurrentNum.
                        if (fromId == LoginUtil.getUid()) {
                            val c = mCurrentNum + giftCount
                            setNumProgress(c, mTotal)
                        }
                    }
                }
            }

        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    fun onSendPaidGift(busEventArgs: IGiftClient_onSendPaidGift_EventArgs) {
        MLog.info(TAG, "onSendPaidGift")

        val result = busEventArgs.mResultCode
        val iconType = busEventArgs.mType
        val count = busEventArgs.mNumber

        var ins = CoreFactory.getCore(IPkScenenGiftCore::class.java)
        if (ins.pkScenenConfig != null) {
            if (result == 0) {
                if (iconType == CoreFactory.getCore(IPkScenenGiftCore::class.java).pkScenenConfig.cfERASERGIFTID) {
                    MLog.info(TAG, "onSendPaidGift mCurrentNum" + mCurrentNum)
                    // A first successful eraser send moves the count from 0 to 1. Non-zero counts
                    // are left unchanged.
                    if (mCurrentNum == 0) {
                        mCurrentNum = 1
                    }
                    setNumProgress(mCurrentNum, mTotal)
                }
            }

        }
    }

    /**
     * The show is requested only while the gift component is closed and the FaceLiminate plugin is
     * not in its PK playing state. Otherwise the request is skipped silently.
     */
    private fun show() {
        val isGiftComponentShow = ICoreManagerBase.getCore(IGiftUICore::class.java).isGiftComponentShow()
        val isNotPlaying = CoreApiManager.getInstance().getApi(IPluginRenderApi::class.java)
            .getPluginState(Plugins.FaceLiminate.pluginId()) != IPluginRenderApi.State.PK_PLAYING_STATE
        if (!isGiftComponentShow && isNotPlaying) {
            necklace.requestShowSelf()
        }

    }

    private fun hide() {
        necklace.requestHideSelf()
    }

    /**
     * Hidden here means only that the necklace does not report the bead visible.
     */
    private fun isHidden(): Boolean {
        return !necklace.isVisible()
    }

    @SuppressLint("DefaultLocale")
    private fun showTips(total: Int, giftId: Int) {
        val showNum = CommonPref.instance().getInt(KEY_TIPS, 0)
        if (showNum == 2) {
            return
        }
        // The tip is anchored on the icon through the lambda. Without an icon the field keeps its
        // previous value.
        shenYouIcon?.let { icon ->
            mHotGiftWeakGuideTip = GiftTip(
                this@ShenYouBead,
                shenYouContext.activity!!
            ) { icon }
        }
        if (mHotGiftWeakGuideTip != null) {
            val htmlTips = String.format("#快送上热度礼物#\n集齐%d个礼物触发直播间特效", total)
            mHotGiftWeakGuideTip!!.show(htmlTips)
        }
        CommonPref.instance().putInt(KEY_TIPS, showNum + 1)
    }

    /**
     * Becoming visible replays the stored info, and becoming hidden drops the tip. The new
     * visibility is always published to SceneState and posted on PluginBus.
     */
    override fun onVisibleChange(
        visible: Boolean,
        reason: Int
    ) {
        super.onVisibleChange(visible, reason)
        if (visible) {
            restoreState()
        } else {
            hideGiftWeakGuideTip()
        }
        SceneState.observableIsShenyouShow.onNext(visible)
        PluginBus.get().post(IGiftClient_onHotGiftIconShown_EventArgs(visible))
    }

    private fun checkCurrentOnMicUser(uid: Long): Boolean {
        // A mismatch shows a toast and returns false, which stops the click.
        if ((ICoreManagerBase.getCore(IChannelLinkCore::class.java).currentTopMicId != uid)) {
            shenYouContext.toast("赠送的主播不在麦上")
            return false
        }
        return true
    }

    /**
     * Tag returned by reqArState and matched against the appdata of each onReceiveMstate reply.
     */
    private var mAppdata: String? = null
    /**
     * The last info accepted by pkLoserGiftInfoNotify. restoreState replays it, and
     * sendPkSenceGift reads its cfLENNUM.
     */
    var mPkLoserGiftInfo: PkLoserGiftInfo? = null
    /**
     * The eraser gift id, set during a completed show pass.
     */
    var mCurrentGiftType: Int = 0
    /**
     * Found in onCreateView. It may stay null, in which case progress updates are skipped.
     */
    protected var progressView: CircleProgressView? = null

    override fun onEventBind() {
        super.onEventBind()
        if (mShenYouBeadSniperEventBinder == null) {
            mShenYouBeadSniperEventBinder = `ShenYouBead$$EventBinder`()
        }
        mShenYouBeadSniperEventBinder!!.bindEvent(this)
    }

    /**
     * Unbinding is skipped when no bind ever happened.
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        if (mShenYouBeadSniperEventBinder != null) {
            mShenYouBeadSniperEventBinder!!.unBindEvent()
        }
    }

    /**
     * Both lifecycle and beadsConfig are ignored. Each call builds a new bead that shares this
     * factory's ShenYouContext.
     */
    class Factory(private val shenYouContext: ShenYouContext) : BeadFactory {
        override fun create(
            necklace: NecklaceContext,
            lifecycle: Lifecycle,
            beadsConfig: BeadsConfig
        ): ShenYouBead {
            return ShenYouBead(shenYouContext, necklace)
        }
    }

    companion object {
        const val TAG = "ShenYouBead"
        /**
         * KEY_TIPS is the CommonPref counter that caps showTips. KEY_FIRST_SEND_ERASER_GIFT is the
         * per-account flag used by sendPkSenceGift.
         */
        const val KEY_TIPS = "key_show_hot_gift"
        const val KEY_ERASER_TIPS = "key_show_eraser_gift"
        const val KEY_FIRST_SEND_HOT_GIFT = "first_send_hot_gift"
        const val KEY_FIRST_SEND_ERASER_GIFT = "first_send_eraser_gift"
    }
}
