/*
 * A necklace bead that shows a danmu on/off button, keeps its icon in step with the enabled flag
 * in LiveDanMuUtil, and asks to be shown only in landscape. onCreateView inflates the icon layout
 * and keeps the ImageView, then onViewCreated syncs state and installs the click handler. Every
 * visibility decision goes through updateDanmuButtonState, which first calls onDanmuStateUpdated
 * to post a show event and redraw the icon, then asks the necklace to hide or show the bead. When
 * the live filter core reports bulletScreenState 1, the bead hides and danmu is switched off
 * without storing the state.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_onClickSwitchDanmuStatus_EventArgs
import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs
import com.yy.live.module.giftdanmu.LiveDanMuUtil
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.chatemotion.uicore.ILiveFilterCore
import com.yy.mobile.ui.profile.ui.DanmuContext
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

/**
 * @Description: 弹幕开关
 */
open class DanmuBead(
                               private val danmuContext: DanmuContext,
                               necklace: NecklaceContext
) : Bead(necklace) {

    /**
     * Stays null until onCreateView runs, so the safe call in onDanmuStateUpdated skips the redraw
     * if it runs before the view exists.
     */
    protected var danmuIcon: ImageView? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val inflater = LayoutInflater.from(danmuContext.getActivity())
        val parent = FrameLayout(danmuContext.getActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Passing a non-null parent makes inflate attach the layout to it and return the
        // FrameLayout wrapper, so the click listener set in onViewCreated covers the whole
        // wrapper.
        return inflater.inflate(
                R.layout.icon_interactive_expand_danmu,
                parent
        ).apply {
            danmuIcon = this.findViewById(R.id.iv_interactive_expand_danmu)
        }

    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        updateDanmuButtonState()
        view.setOnClickListener {
            val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
            // In the game template the bead only posts the click event and returns: no toast, no
            // flag change and no icon update happen here.
            if (channelLinkCore.isGameTeplate) {
                PluginBus.get().post(
                        IDanmuViewBasicClient_onClickSwitchDanmuStatus_EventArgs()
                )
                return@setOnClickListener
            }

            // 点击弹幕按钮
            val isDanmuEnabled = LiveDanMuUtil.getInstance().isDanmuEnabled
            // The toast uses the value from before the flip, so an enabled state shows the
            // "closed" message.
            danmuContext.toast(if (isDanmuEnabled) R.string.str_danmu_closed else R.string.str_danmu_opened)
            LiveDanMuUtil.getInstance().isDanmuEnabled = !isDanmuEnabled
            // 不使用 SDK 提供的弹幕示图，就要通知
            if (LiveDanMuUtil.getInstance().danmuView == null) {
                PluginBus.get().post(
                        IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(!isDanmuEnabled)
                )
            }
            // Redraws the icon from the new flag and rechecks visibility; if the flag is now true,
            // onDanmuStateUpdated posts the show event again.
            updateDanmuButtonState()
        }
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        // Passes the new orientation explicitly instead of letting the default read it from the
        // activity.
        updateDanmuButtonState(isLandscape)
    }

    private fun updateDanmuButtonState(
            isLandscape: Boolean = (danmuContext.getActivity() as Activity).isLandScape()
    ) {
        // Runs before the landscape check, so the icon is refreshed even when the bead is about to
        // be hidden.
        onDanmuStateUpdated()
        if (!isLandscape) {
            necklace.requestHideSelf()
            return
        }
        // A null core skips the check and falls through to requestShowSelf.
        val iLiveFilterCore = ICoreManagerBase.getCore(ILiveFilterCore::class.java)
        iLiveFilterCore?.also {
            MLog.info(
                    TAG,
                    "updateDanmuButtonState bulletState = ${it.bulletScreenState}"
            )
            // Unlike the click path, which assigns isDanmuEnabled, this turns danmu off through
            // setDanmuEnabledWithoutStoreState.
            if (it.bulletScreenState == 1) {
                necklace.requestHideSelf()
                PluginBus.get().post(
                        IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(false)
                )
                LiveDanMuUtil.getInstance().setDanmuEnabledWithoutStoreState(false)
                return
            }
        }
        necklace.requestShowSelf()
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        // Only a newly visible bead is refreshed; hiding changes nothing.
        if (visible) {
            onDanmuStateUpdated()
        }
    }

    /**
     * Only the enabled case posts an event and re-enables; when disabled, just the icon changes.
     */
    private fun onDanmuStateUpdated() {
        val danmuEnabled = LiveDanMuUtil.getInstance().isDanmuEnabled
        if (danmuEnabled) {
            PluginBus.get().post(
                    IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(true)
            )
            LiveDanMuUtil.getInstance().setDanmuEnabledWithoutStoreState(true)
        }
        danmuIcon?.setBackgroundResource(
                if (danmuEnabled) R.drawable.ic_toggle_danmu_mi else R.drawable.ic_off_danmu_mi
        )
    }

    /**
     * Ignores lifecycle and beadsConfig; every bead it creates shares the same danmuContext.
     */
    class Factory(private val danmuContext: DanmuContext) : BeadFactory {

        override fun create(
                necklace: NecklaceContext,
                lifecycle: Lifecycle,
                beadsConfig: BeadsConfig
        ): DanmuBead {
            return DanmuBead(danmuContext, necklace)
        }

    }

    companion object {
        private const val TAG = "DanmuBead"
    }

}
