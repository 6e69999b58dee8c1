/*
 * A necklace bead shows a menu icon. Tapping the icon opens the slide functions component. A red
 * dot on the icon appears while the basic function core holds pending slide-menu red dots, and a
 * tips popup leads to the latest private chat. onCreateView builds both the icon and the tip
 * anchored on it. onCreate sets visibility from the orientation and starts the presenter, and
 * onDestroy stops it. Orientation and visibility callbacks recompute the red dot. The presenter,
 * built with this bead, supplies the latest chat uid that the tip's profile prefetch and
 * privateChat both use.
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

import com.teldafen.mobile.spdt.Spdt
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadTips
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicfunction.BasicFunctionViewUtils
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.profile.ui.MenuContext
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.statistic.IDataReportCore
import com.yymobile.core.statistic.IHiidoStatisticCore

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

open class MenuBead(val menuContext: MenuContext, necklace: NecklaceContext) : Bead(necklace) {

    companion object {
        const val TAG: String = "MenuBead"
    }

    /**
     * Stays null until onCreateView succeeds. Until then showRedDot and hideRedDot change nothing
     * and return null.
     */
    private var redDot: View? = null
    private var privateMsgTip: BeadTips? = null

    /**
     * Started in onCreate and stopped in onDestroy. It is the only source of the latest chat uid
     * used here.
     */
    private var menuPresenter = MenuBeadPresenter(this)
    /**
     * Resolved on first use with no locking. It is read from the click, lifecycle and visibility
     * callbacks of this bead.
     */
    private val mBasicFunctionCore: IBasicFunctionCore by lazy(LazyThreadSafetyMode.NONE) {
        ICoreManagerBase.getCore(IBasicFunctionCore::class.java)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        // With no activity no view is built, so redDot and privateMsgTip stay null and every later
        // tip or dot call on them is skipped.
        if (menuContext.getActivity() == null) {
            return null
        }

        val inflater: LayoutInflater = LayoutInflater.from(menuContext.getActivity())
        val frameLayout = FrameLayout(menuContext.getActivity())
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // inflate with a parent attaches the layout and returns that parent. view is therefore the
        // FrameLayout wrapper, and the click listener and tip anchor cover the whole wrapper.
        val view = inflater.inflate(this.getRootLayoutResId(), frameLayout)
        redDot = view.findViewById<ImageView>(R.id.btn_more_menu_red_dot)
        // tips anchored on the menu icon; tapping it opens the latest private chat
        privateMsgTip = object : BeadTips(this, menuContext.getActivity()) {
            override fun getAnchorView(): View = view

            override fun onClick() {
                privateChat()
            }
        }
        return view
    }

    open fun getRootLayoutResId(): Int {
        return R.layout.icon_interactive_expand_menu
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val iMicAudienceNobleControllerCore = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
                // A missing controller core counts as no veto. The component opens unless a
                // present core asks to intercept. The click report and red dot removal run either
                // way.
                if (iMicAudienceNobleControllerCore == null ||
                        !iMicAudienceNobleControllerCore.isInterceptShowSlideFunctionsComponent()) {
                    mBasicFunctionCore.showSlideFunctionsComponent()
                }
                val dataReportCore = Spdt.ofOrNull(IDataReportCore::class.java)
                dataReportCore?.reportMenuBeadOnClick()
                val iBasicFunction = ICoreManagerBase.getCore(IBasicFunctionCore::class.java)
                // Removes only the red dot entry kept under this bead's TAG.
                iBasicFunction.removeSlideMenuRedDot(TAG)
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        // getActivity must return an Activity here. The cast has no null check, unlike
        // onCreateView.
        updateIconVisibility(isLandScape(menuContext.getActivity() as Activity))
        menuPresenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        menuPresenter.onDestroy()
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        updateIconVisibility(isLandscape)
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        updateSlideMenuRedDotInfo()
    }

    /**
     * Landscape asks the necklace to hide this bead. Portrait shows it and sends a show report on
     * each call, both in onCreate and on every switch to portrait.
     */
    private fun updateIconVisibility(isLandscape: Boolean) {
        if (isLandscape) {
            necklace.requestHideSelf()
        } else {
            necklace.requestShowSelf()
            val dataReportCore = Spdt.ofOrNull(IDataReportCore::class.java)
            dataReportCore?.reportMenuBeadShow()
        }
        updateSlideMenuRedDotInfo()
    }

    /**
     * All four conditions must hold. For example, one pending red dot while the bead is hidden in
     * landscape still leads to hideRedDot.
     */
    private fun updateSlideMenuRedDotInfo() {
        if (menuContext.checkActivityValid() && mBasicFunctionCore.getSlideMenuRedDotList() != null
                && mBasicFunctionCore.getSlideMenuRedDotList().size > 0 && necklace.isVisible()) {
            showRedDot()
        } else {
            hideRedDot()
        }
    }

    fun getNecklaveVisble(): Boolean{
        return necklace.isVisible()
    }

    @SuppressLint("CheckResult")
    fun showPrivateChatTips() {
        // A local copy lets the nullable var be smart-cast for the isShowing check.
        val privateMsgTip = privateMsgTip
        if (privateMsgTip != null && privateMsgTip.isShowing()) {
            return
        } else {
            // Shows the tip for 10000 ms. If privateMsgTip is null nothing is shown, but the timer
            // below still runs.
            this.privateMsgTip?.show(10000L)
            // After 500 ms on an io thread, requests the latest chat uid's profile only when none
            // is cached. The subscription is not kept, so it runs even if the bead is destroyed
            // first. Errors are only logged.
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(object :Consumer<Long>{
                        override fun accept(time: Long?) {
                            val profileCore = ICoreManagerBase.getCore(IProfileCore::class.java)
                            profileCore?.let {
                                val uidFrom = menuPresenter.getLatestChatUid()
                                MLog.info(TAG, "showPrivateChatTips: uid from $uidFrom")
                                val cachedProfile = profileCore.getCachedProfileInfo(uidFrom)
                                if (cachedProfile == null) {
                                    profileCore.requestProfile(uidFrom)
                                }
                            }
                        }
                    }, Consumer<Throwable> { MLog.info(TAG, "showPrivateChatTips error: $it") })
        }
    }

    fun dismissPrivateChatTips() = privateMsgTip?.dismiss()

    /**
     * Writes visibility only when it differs from the target value. Returns the dot view, or null
     * before the view exists.
     */
    fun showRedDot(): View? {
        redDot?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        return redDot
    }

    fun hideRedDot(): View? {
        redDot?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
        return redDot
    }

    /**
     * A logged-in user gets the private chat for the latest uid unless the controller core
     * intercepts it, and a statistic event is sent either way. Otherwise a login dialog appears
     * only when the activity is valid and BaseFragmentApi is available. The tip is dismissed in
     * every case.
     */
    internal fun privateChat() {
        if (LoginUtil.isLogined()) {
            val uid = menuPresenter.getLatestChatUid()
            val channelControllerCore = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
            if (channelControllerCore == null || !channelControllerCore.isInterceptPrivateChatComponent(uid, menuContext.getChildFragmentManager())) {
                BasicFunctionViewUtils.showPrivateChatComponent(menuContext.getChildFragmentManager(), uid)
            }
            (ICoreManagerBase.getCore(IHiidoStatisticCore::class.java)).sendEventStatistic(LoginUtil.getUid(), "51032", "0010")
        } else {
            if (menuContext.checkActivityValid() &&
                    CoreApiManager.getInstance() != null &&
                    CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java) != null) {
                val baseFragmentApi = CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)!!
                baseFragmentApi.showLoginDialog(
                        menuContext.getActivity())
            }
        }
        privateMsgTip?.dismiss()
    }

    /**
     * Ignores the lifecycle and beadsConfig and builds each bead from the stored menuContext.
     */
    class Factory(private val menuContext: MenuContext) : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): MenuBead {
            return MenuBead(menuContext, necklace)
        }
    }
}
