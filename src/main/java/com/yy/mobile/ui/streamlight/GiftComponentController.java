/*
 * Lays out two gift animation tracks and two number-animation layers inside a root RelativeLayout,
 * chooses which queued gift plays next, and moves or hides those views in response to bus events.
 * initArea works out a bottom offset from the current video frame and the proxy margins, then adds
 * the views. traversalStreamLight takes gifts from four model queues in priority order: own big
 * gifts, own small gifts, others' big gifts, then others' small gifts. When no track is idle, it
 * stops a track held by someone else or by a gift of a higher level index. onPause/onResume and
 * the channel join/leave events switch the model's put-gift flag. Hiding on chat input is
 * immediate, while showing again goes through safeDispatchHandler message 1 after 500 ms.
 */
package com.yy.mobile.ui.streamlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.liveapi.commonnotice.event.EarnigCommonRxEvent;
import com.yy.mobile.liveapi.commonnotice.event.EarningRxEvent;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onClickSmallCombo_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUICreated_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.common.CommomDialogViewController;
import com.yy.mobile.ui.meidabasicvideoview.uicore.IMediaVideoBasicCore;
import com.yy.mobile.ui.streamlight.effectAnimation.StreamLightView;
import com.yy.mobile.ui.streamlight.model.GiftSreamLightModel;
import com.yy.mobile.ui.streamlight.model.StreamLightModel;
import com.yy.mobile.ui.widget.comble.LinkGiftCombleController;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.Proxy.LiveModuleManagerProxy;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.GiftContainer;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveUriProvider;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.topbc.PublicChatTopBC_OnBcVisibilityChanged_EventArgs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class GiftComponentController extends StreamLightController implements EventCompat, View.OnClickListener {

    private static final String TAG = "GiftComponentController";
    /**
     * Created lazily in onEventBind and reused, so binding again does not build a second binder;
     * unbinding before any bind does nothing.
     */
    private EventBinder mGiftComponentControllerSniperEventBinder;

    @Override
    public void onEventBind() {

        if (mGiftComponentControllerSniperEventBinder == null) {
            mGiftComponentControllerSniperEventBinder = new GiftComponentController$$EventBinder();
        }
        mGiftComponentControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mGiftComponentControllerSniperEventBinder != null) {
            mGiftComponentControllerSniperEventBinder.unBindEvent();
        }
    }

    /**
     * needCombo is set to true here, and the fragment manager is kept for opening personal info
     * cards in onClick.
     */
    public GiftComponentController(FragmentManager fragmentManager) {
        needCombo = true;
        mFragmentManager = fragmentManager;
    }

    /**
     * Full-size container made once by initWeekStart; it hosts the views of cdgController.
     */
    private RelativeLayout weekStarRelativeLayout;
    /**
     * Receives this controller's pause, resume, orientation and chat-input changes, and is
     * disposed in deInit.
     */
    private CommomDialogViewController cdgController;


    /**
     * Runs super.initArea first and then relies on the fields it prepares: context, rootViewGroup,
     * the two gift areas and the two number layers.
     */
    @Override
    public void initArea(Context context, RelativeLayout viewGroup) {
        super.initArea(context, viewGroup);
        RelativeLayout.LayoutParams numberAnimationLayoutLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Number layers fill the parent and are anchored to the top when the proxy reports a top
        // panel, otherwise to the bottom.
        if (streamLightProxy != null && streamLightProxy.isTopPannel()) {
            numberAnimationLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        } else {
            numberAnimationLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }

        queryCurrentMediaVideoMode();
        screenHeight = ResolutionUtils.getScreenHeight(context);
        // A bottom computed from the video frame is used only for video style 1, a logged-in user
        // who is not broadcasting mobile live, and a panel that is not top-anchored. Example:
        // screen 1920 px, viewY 200 and video height 600 leave 1120 px below the video. That is
        // converted to dp, then SmallScreenOffsetY is subtracted and StreamLightOffsetUpBottom + 1
        // is added.
        if (mediaVideoViewSite != null && mediaVideoViewSite.getStyle() == 1) {
            if (!ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                if (streamLightProxy == null || (streamLightProxy != null && !streamLightProxy.isTopPannel())) { // ss上面礼物列表不用适配底部
                    int videoAreaHeight = screenHeight - mediaVideoViewSite.getViewY() - mediaVideoViewSite.getVideoHeight();
                    bottom = (int) ResolutionUtils.convertPixelsToDp(videoAreaHeight, context) - SmallScreenOffsetY + StreamLightOffsetUpBottom + 1;
                }
            }
        }

        // With a proxy, phone-bottom-origin discards the value computed above, and the proxy's
        // base bottom margin is added in either case.
        if (streamLightProxy != null) {
            if (streamLightProxy.isPhoneBottomOrigin()) {
                bottom = 0;
            }
            bottom = bottom + streamLightProxy.getBaseMargin().bottom;
        }

        bottom = bottom + baseOffsetY;
        // The two tracks are stacked: giftAnimArea1 sits StreamLightOffsetUpBottom above
        // giftAnimArea2, which sits at bottom.
        streamLightMoveBottom = bottom + StreamLightOffsetUpBottom;
        // Without a root view nothing is attached, but initWeekStart below still uses
        // rootViewGroup.
        if (rootViewGroup != null) {
            rootViewGroup.addView(giftAnimArea1, getViewParam(streamLightMoveBottom, 0));
            rootViewGroup.addView(giftAnimArea2, getViewParam(bottom, 1));
            rootViewGroup.addView(numberAnimationLayout1, numberAnimationLayoutLP);
            rootViewGroup.addView(numberAnimationLayout2, numberAnimationLayoutLP);
        }

        initWeekStart();

        // Built only once; the context is cast to Activity, so initArea must receive an Activity
        // context.
        if (mLinkGiftCombleController == null) {
            mLinkGiftCombleController = new LinkGiftCombleController();
            mLinkGiftCombleController.init((Activity) context, rootViewGroup);
        }
        // Lets the model accept incoming gifts again for this screen.
        StreamLightModel model = getStreamLightModel();
        if (model instanceof GiftSreamLightModel) {
            ((GiftSreamLightModel) model).setIsNeedPutGift(true);
        }

        // Sums the four pending queues (own big, own small, others' big, others' small); any
        // non-zero total tells the listener there is data to flash.
        int selfBigStreamSize = getStreamLightModel().getMyBigGifts().size();
        int selfSmallStreamSize = getStreamLightModel().getSmallGiftSelfHashMap().size();
        int bigStreamlSize = getStreamLightModel().getBigGifts().size();
        int smallStreamSize = getStreamLightModel().getSmallGiftHashMap().size();
        if (selfBigStreamSize + selfSmallStreamSize + bigStreamlSize + smallStreamSize > 0) {
            if (onSmallGiftChangeListener != null)
                onSmallGiftChangeListener.onFlashHasData();
        }
        MLog.debug(TAG,"GiftComponentController:initArea: Competition Create");
    }

    /**
     * Does nothing after the first call; needs context and rootViewGroup to be set already.
     */
    public void initWeekStart() {

        if (weekStarRelativeLayout == null) {
            weekStarRelativeLayout = new RelativeLayout(context);
            weekStarRelativeLayout.setId(R.id.weekstar_grab_chest_container_layout__cengji);
            RelativeLayout.LayoutParams wslParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rootViewGroup.addView(weekStarRelativeLayout, wslParams);
            cdgController = new CommomDialogViewController(context, weekStarRelativeLayout);
        }
    }

    /**
     * Removing all callbacks and messages with a null token cancels a pending delayed show, so it
     * cannot touch views after teardown. Dialogs are dismissed and disposed before super.deInit
     * runs.
     */
    @Override
    public void deInit() {
        if (mLinkGiftCombleController != null) {
            mLinkGiftCombleController.onDispose();
        }
        GiftComboController.getInstance().dispose();

        safeDispatchHandler.removeCallbacksAndMessages(null);

        if (cdgController != null) {
            cdgController.dismissDialog();
            cdgController.onDisponse();
        }
        super.deInit();
    }

    /**
     * Pauses the dialog controller and stops the model from accepting new gifts while the screen
     * is paused.
     */
    @Override
    public void onPause() {
        if (cdgController != null) {
            cdgController.onPause();
        }
        StreamLightModel model = getStreamLightModel();
        if (model instanceof GiftSreamLightModel) {
            ((GiftSreamLightModel) model).setIsNeedPutGift(false);
        }
    }

    /**
     * Mirrors onPause: the model accepts gifts again, then the dialog controller resumes.
     */
    @Override
    public void onResume() {
        //进入页面需要置为true 否则走不到添加数据的流程
        StreamLightModel model = getStreamLightModel();
        if (model instanceof GiftSreamLightModel) {
            ((GiftSreamLightModel) model).setIsNeedPutGift(true);
        }
        if (cdgController != null) {
            cdgController.onResume();
        }
    }

    /**
     * Passes the orientation on to the dialog controller after the base handling.
     */
    @Override
    public void onOrientationChanges(boolean isLandscape) {
        super.onOrientationChanges(isLandscape);
        if (cdgController != null) {
            cdgController.onOrientationChanges(isLandscape);
        }
    }

    // 优先播放自己送的礼物,轨道不够时停掉别人的或等级较低的礼物腾出位置
    @Override
    public synchronized void traversalStreamLight() {

        GiftContainer.GiftItem info = null;
        // Index of an idle track, used as the target for playAnimator at the end.
        int idex = getIdleStreamLight();
        boolean isSelf = false;
        // Own big gifts come first. If a track is idle, the head of the queue is polled. If none
        // is idle and some track belongs to another user, that track is stopped and the method
        // returns with the gift left queued, to be played on a later pass.
        if (getStreamLightModel().getMyBigGifts().size() > 0) {
            isSelf = true;
            if (getIdleStreamLightNumber() == 0) {
                if (!allSelfStreamLight()) {
                    idex = getOtherStreamLightPos();
                    if (idex > -1 && animatingViews.get(idex) != null) {
                        animatingViews.get(idex).stopAnimator();
                    }
                    return;
                }
                boolean isreturn = false;
                // Every track is the user's own here: the first track whose gift level index is
                // above LEVEL_ONE is stopped to free it. If none is, the method falls through to
                // the lower queues with info still null.
                for (int idx = 0; idx < 2; idx++) {
                    if (animatingViews.get(idx) != null) {
                        if (animatingViews.get(idx).getGiftItem().giftFlashLevel.index() > GiftContainer.GiftFlashLevel.LEVEL_ONE.index()) {
                            animatingViews.get(idx).stopAnimator();
                            isreturn = true;
                            break;
                        }
                    }
                }
                if (isreturn) return;
            } else {
                info = getStreamLightModel().getMyBigGifts().poll();
            }
        }

        // Own small gifts are keyed by string. If no track is idle and any track belongs to
        // someone else, the first non-running own small gift only triggers stopping that other
        // track. It is not marked running there, so a later pass picks it up.
        if (info == null && getStreamLightModel().getSmallGiftSelfHashMap().size() > 0) {
            isSelf = true;
            if (getIdleStreamLightNumber() == 0) {

                if (allSelfStreamLight()) return;
                int index = getOtherStreamLightPos();
                if (index > -1) {
                    LinkedList<String> removeGiftList = new LinkedList<String>();
                    for (Iterator iter = getStreamLightModel().getSmallGiftSelfHashMap().keySet().iterator(); iter.hasNext(); ) {
                        Object key = iter.next();
                        GiftContainer.GiftItem temp = getStreamLightModel().getSmallGiftSelfHashMap().get(key);
                        if (!temp.isRunning) {
                            info = temp;
                            break;
                        }
                    }
                    for (String key : removeGiftList) {
                        endStreamLight(key, true);
                    }
                    removeGiftList.clear();
                    if (info != null) {
                        if (animatingViews.get(index) != null) {
                            animatingViews.get(index).stopAnimator();
                        }
                        return;
                    }
                }

            } else {
                // With an idle track, the first own small gift that is not running is marked
                // running through runingStateChange(key, true, true) and chosen.
                for (Iterator iter = getStreamLightModel().getSmallGiftSelfHashMap().keySet().iterator(); iter.hasNext(); ) {
                    Object key = iter.next();
                    GiftContainer.GiftItem temp = getStreamLightModel().getSmallGiftSelfHashMap().get(key);
                    if (!temp.isRunning) {
                        info = temp;
                        runingStateChange((String) key, true, true);
                        break;
                    }
                }
            }
        }

        // Others' big gifts may only take a track from another user's gift whose level index is
        // above LEVEL_THREE. The method returns as soon as all tracks are the user's own or one
        // track has been stopped.
        if (info == null && getStreamLightModel().getBigGifts().size() > 0) {

            if (getIdleStreamLightNumber() == 0) {
                if (allSelfStreamLight()) return;
                boolean isreturn = false;
                for (int idx = 0; idx < 2; idx++) {
                    if (animatingViews.get(idx) != null) {
                        if (animatingViews.get(idx).getGiftItem().giftFlashLevel.index() > GiftContainer.GiftFlashLevel.LEVEL_THREE.index()) {
                            animatingViews.get(idx).stopAnimator();
                            isreturn = true;
                            break;
                        }
                    }
                }
                if (isreturn) return;
            } else {
                info = getStreamLightModel().getBigGifts().poll();
            }
        }

        // Others' small gifts never take a busy track; they play only when a track is idle, and
        // the first non-running one is marked running with the self flag false.
        if (info == null && getStreamLightModel().getSmallGiftHashMap().size() > 0) {
            if (getIdleStreamLightNumber() == 0) return;
            for (Iterator iter = getStreamLightModel().getSmallGiftHashMap().keySet().iterator(); iter.hasNext(); ) {
                Object key = iter.next();
                GiftContainer.GiftItem temp = getStreamLightModel().getSmallGiftHashMap().get(key);
                if (!temp.isRunning) {
                    info = temp;
                    runingStateChange((String) key, false, true);
                    break;
                }
            }
        }

        // A chosen gift still passes two filters before it plays.
        if (info != null) {
            // The free-gift filter applies only when a proxy exists and does not cancel the limit.
            // Prepaid items pass. Free items pass only with mSpecailStreamlightType 1 or the
            // GANCUIMIAN gift id. Other free gifts are dropped, and a grade-0 one is ended under
            // the key fromUid_type, e.g. uid 123 and type 20 give "123_20".
            if (streamLightProxy != null && !streamLightProxy.isCancleFreeGiftStreamLightLimit()) {
                GiftConfigItemBase giftConfigItemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(info.type);
                if (giftConfigItemBase instanceof GiftConfigParser.PrePaidGiftConfigItem) {
                } else if (giftConfigItemBase instanceof GiftConfigParser.FreeGiftConfigItem) {
                    if (info.mSpecailStreamlightType == 1 || info.type == MobileLiveUriProvider.GANCUIMIAN_GIFT_ID)
                        ;
                    else {
                        if (info.grade == 0) {
                            String key = String.valueOf(info.fromUid) + "_" + String.valueOf(info.type);
                            endStreamLight(key, isSelf);
                        }
                        return;
                    }

                }
            }


            String strUnDisplayType = info.getUnDisplayType();
            boolean isUnDispaly = ICoreManagerBase.getCore(IGiftCore.class).isUnDisplay(strUnDisplayType, 1);
            boolean isSkipModule = LiveModuleManagerProxy.getInstance().isSkipModule(Temp.getCurrentBussinessId(), "streamlight.GiftStreamLightModule");
            // The condition amounts to isSkipModule || (isUnDispaly && uid != fromUid): a hidden
            // gift still plays for its sender. A skipped gift is ended through its cached key only
            // when its grade is 0.
            if (isSkipModule || (isUnDispaly && !(isUnDispaly && LoginUtil.getUid() == info.fromUid))) { //跳过模块,或不显示的礼物且不是自己送的
                if (isSkipModule)
                    MLog.info(TAG, "isSkipModule is true");
                if (info.grade == 0) {
                    endStreamLight(info.getCachedKey(), isSelf);
                }
            } else {
                playAnimator(idex, info);
            }

        }
    }

    /**
     * Creates a GiftSreamLightModel on first use; the casts to GiftSreamLightModel in the channel
     * join and leave handlers depend on the model having this type.
     */
    @Override
    public StreamLightModel getStreamLightModel() {
        if (mStreamLightModel == null) {
            mStreamLightModel = new GiftSreamLightModel();
        }
        return mStreamLightModel;
    }

    /**
     * Opening chat input cancels any pending show message 1, so a show scheduled by an earlier
     * close cannot undo this hide. It also drops a small combo that has not timed out, hides the
     * link combo and hides the root. Closing input schedules message 1 after 500 ms.
     */
    @BusEvent
    public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs busEventArgs) {

        boolean inputSwitch = busEventArgs.getChatInputSwitch();
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[wwd streamLight onChatInputSwitch broadcast ]" + inputSwitch);
        chatInputSwitch = inputSwitch;
        if (cdgController != null) {
            cdgController.setChatInputSwitch(inputSwitch);
        }
        if (inputSwitch) {

            safeDispatchHandler.removeMessages(1);
            if (!GiftComboController.getInstance().checkSmallComboTimeOut()) {
                GiftComboController.getInstance().removeSmallCombo();
            }
            if (mLinkGiftCombleController != null) {
                mLinkGiftCombleController.hide();
            }
            rootViewGroup.setVisibility(View.GONE);
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "[wwd streamLight onChatInputSwitch visible=]" + View.GONE);

        } else {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "[wwd streamLight onChatInputSwitch visible=]" + View.VISIBLE);
            safeDispatchHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    /**
     * Runs only when there is no proxy or the proxy asks for an offset while the gift panel is
     * shown. It hides the combo, moves the layout for the open panel and resets each track's
     * position.
     */
    @BusEvent(sync = true)
    public void onGiftUIShow(IGiftUIListener_onGiftUIShow_EventArgs busEventArgs) {
        if (streamLightProxy != null && !streamLightProxy.isGiftUIShowNeedOffset()) {
            return;
        }
        GiftComboController.getInstance().hide();
        setLayoutPosition(true);
        for (int idx = 0; idx < animatingViews.size(); idx++) {
            animatingViews.get(idx).resetPos(isTopPannelAnchor());
        }
    }

    /**
     * Same repositioning as onGiftUIShow, but only when the event carries a root view, and the
     * combo is left as it is.
     */
    @BusEvent(sync = true)
    public void onGiftUICreated(IGiftUIListener_onGiftUICreated_EventArgs busEventArgs) {
        if (streamLightProxy != null && !streamLightProxy.isGiftUIShowNeedOffset()) {
            return;
        }
        RelativeLayout rootView = busEventArgs.getRootView();
        if (rootView != null) {
            setLayoutPosition(true);
            for (int idx = 0; idx < animatingViews.size(); idx++) {
                animatingViews.get(idx).resetPos(isTopPannelAnchor());
            }
        }
    }

    /**
     * Reverses onGiftUIShow: shows the combo again, restores the layout position and resets each
     * track.
     */
    @BusEvent(sync = true)
    public void onGiftUIHide(IGiftUIListener_onGiftUIHide_EventArgs busEventArgs) {
        if (streamLightProxy != null && !streamLightProxy.isGiftUIShowNeedOffset()) {
            return;
        }
        GiftComboController.getInstance().show();
        setLayoutPosition(false);
        for (int idx = 0; idx < animatingViews.size(); idx++) {
            animatingViews.get(idx).resetPos(isTopPannelAnchor());
        }
    }

    /**
     * A new channel starts clean. The model accepts gifts, an unexpired small combo is removed,
     * and each track's root is made invisible and stopped. Then the whole root is shown.
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        busEventArgs.getInfo();

        GiftSreamLightModel giftModel = (GiftSreamLightModel) getStreamLightModel();
        giftModel.setIsNeedPutGift(true);

        if (!GiftComboController.getInstance().checkSmallComboTimeOut()) {
            GiftComboController.getInstance().removeSmallCombo();
        }
        for (int idx = 0; idx < animatingViews.size(); idx++) {
            if (animatingViews.get(idx) != null) {
                animatingViews.get(idx).getStreamLightRootView().setVisibility(View.INVISIBLE);
                animatingViews.get(idx).stopInShow();
            }

        }
        if (rootViewGroup != null)
            rootViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Clears isStreamLightDataNotify and hides the root. It stops every track and hides the
     * layouts of tracks 0 and 1. Then the model stops accepting gifts and any forced animation or
     * dialog is closed.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        busEventArgs.getInfo();
        isStreamLightDataNotify = false;
        if (rootViewGroup != null)
            rootViewGroup.setVisibility(View.INVISIBLE);

        for (int idx = 0; idx < animatingViews.size(); idx++) {
            if (animatingViews.get(idx) != null) {
                animatingViews.get(idx).stopInShow();
            }
        }
        if (animatingViews.get(0) != null) {
            animatingViews.get(0).setLayoutVisiableFalse();
        }
        if (animatingViews.get(1) != null) {
            animatingViews.get(1).setLayoutVisiableFalse();
        }

        GiftSreamLightModel giftModel = (GiftSreamLightModel) getStreamLightModel();
        giftModel.setIsNeedPutGift(false);

        if (cdgController != null) {
            cdgController.dismissWeekStarSvga();//退房间之后,立即关闭正在播放的服务器强推动画
            cdgController.dismissDialog();
        }
    }

    /**
     * Bus entry point; logs the event and recomputes the bottom offset.
     */
    @BusEvent(sync = true)
    public void onMediaVideoModeChange(MediaVideoViewSiteChangeEvent busEventArgs) {
        MLog.info(TAG, "onMediaVideoModeChange called with: busEventArgs = [" + busEventArgs + "]");
        onMediaVideoModeChange();
    }

    /**
     * Recomputes bottom for three cases and calls setVideoModeChangeSLPos only when something is
     * applied. Portrait style 1 for a non-broadcasting user uses the same formula as initArea and
     * applies it only if it differs from the current bottom. Other portrait modes always
     * reposition. Landscape uses landscapeBottomNoActivity.
     */
    public void onMediaVideoModeChange() {
        int tempbottom = 0;
        queryCurrentMediaVideoMode();
        if (!isStreamLightLandScape()) {
            if (mediaVideoViewSite != null && mediaVideoViewSite.getStyle() == 1) {
                if (!ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                    screenHeight = ResolutionUtils.getScreenHeight(context);
                    int videoAreaHeight = screenHeight - mediaVideoViewSite.getViewY() - mediaVideoViewSite.getVideoHeight();
                    tempbottom = (int) ResolutionUtils.convertPixelsToDp(videoAreaHeight, context) - SmallScreenOffsetY + StreamLightOffsetUpBottom + 1;
                    if (tempbottom == bottom) {//未变不用改
                    } else {
                        bottom = tempbottom;
                        if (streamLightProxy != null) {
                            if (streamLightProxy.isPhoneBottomOrigin()) {
                                bottom = 0;
                            }
                            bottom = bottom + streamLightProxy.getBaseMargin().bottom;
                        }
                        bottom = bottom + baseOffsetY;
                        setVideoModeChangeSLPos();
                    }
                }
            } else {
                // Portrait without style 1 starts from the configured bottom plus the no-activity
                // portrait offset, and the proxy adjustments are applied after that.
                bottom = bottomValueConfig() + baseOffsetY + offsetPortriatNoActivity;

                if (streamLightProxy != null) {
                    if (streamLightProxy.isPhoneBottomOrigin()) {
                        bottom = 0;
                    }
                    bottom = bottom + streamLightProxy.getBaseMargin().bottom;
                }
                bottom = bottom + baseOffsetY;
                setVideoModeChangeSLPos();
            }
        } else {
            // Landscape repositions only when bottom is not already landscapeBottomNoActivity.
            if (bottom == landscapeBottomNoActivity) {

            } else {
                bottom = landscapeBottomNoActivity;
                setVideoModeChangeSLPos();
            }
        }
    }

    /**
     * Forwards the click to the combo controller only while the small combo has not timed out.
     */
    @BusEvent(sync = true)
    public void onClickSmallCombo(IGiftUIListener_onClickSmallCombo_EventArgs busEventArgs) {
        if (!GiftComboController.getInstance().checkSmallComboTimeOut()) {
            GiftComboController.getInstance().clickSmallCombo();
        }
    }


    /**
     * Always true for gift stream lights.
     */
    @Override
    public boolean isNeedSLNotify() {
        return true;
    }

    /**
     * May leave mediaVideoViewSite null; the bottom calculations check for null before using it.
     */
    @Override
    public void queryCurrentMediaVideoMode() {
        mediaVideoViewSite = ICoreManagerBase.getCore(IMediaVideoBasicCore.class).getFirstVideoViewFrame();
    }


    /**
     * 点击礼物打开小窗
     */
    @Override
    public void setOnClickListener(StreamLightView view) {
        view.setOnClickListener(this);
    }


    /**
     * Ignores clicks whose tag is not a StreamLightView or has no gift. It sends a statistic event
     * and opens the sender's personal info card unless the channel core intercepts it. Revenue
     * sections are hidden when the business id is "social". Without a channel core the card always
     * opens.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null || !(tag instanceof StreamLightView)) {
            return;
        }

        StreamLightView streamLightView = (StreamLightView) tag;
        GiftContainer.GiftItem giftItem = streamLightView.getGiftItem();
        if (giftItem == null) {
            return;
        }
        boolean isShowRevenue = !"social".equals(Temp.getCurrentBussinessId());

        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(
                LoginUtil.getUid(),
                "51010",
                "0022");

        AbsChannelControllerCore channelControllerCore = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
        if (channelControllerCore != null) {
            boolean isIntercept = channelControllerCore.isInterceptShowPersonalCard(giftItem.fromUid, false, 2, mFragmentManager, false, giftItem.headUrl);
            if (!isIntercept) {
                new PersonalInfoCardBuilder(giftItem.fromUid).setHasDimBehind(true).setShowTrasureLove(isShowRevenue)
                        .setShowContribution(isShowRevenue).setHasNoble(false).withFragmentManager(mFragmentManager).show();
            }
        } else {
            new PersonalInfoCardBuilder(giftItem.fromUid).setHasDimBehind(true).setShowTrasureLove(isShowRevenue)
                    .setShowContribution(isShowRevenue).setHasNoble(false).withFragmentManager(mFragmentManager).show();
        }


    }

    /**
     * After the base handling applies the forced proxy, the bottom offset is recomputed for the
     * new margins.
     */
    @Override
    public void fourceExecutionProxy() {
        super.fourceExecutionProxy();
        onMediaVideoModeChange();
    }

    /**
     * Bound to the main looper so view changes run on the UI thread. Message 1 shows the root
     * again and lets the dialog controller show its next dialog; message 2 has no effect.
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//1显示
                if (rootViewGroup.getVisibility() != View.VISIBLE)
                    rootViewGroup.setVisibility(View.VISIBLE);
                if (cdgController != null) {
                    cdgController.nextDialogShow();
                }
            } else if (msg.what == 2) {
            }
        }
    };

    /**
     * Only the entry under key 1 is used. It builds a new proxy from the event's point and
     * portrait margin rect, plus an optional IsSLPhoneBottomOriginKey flag parsed as a boolean,
     * then applies it with setStreamLightProxy(proxy, true).
     */
    @BusEvent
    public void commonNoticeEvents(EarnigCommonRxEvent event) {
        if ((event == null) || (event.getEventHashMap() == null))
            return;
        EarningRxEvent earningRxEvent = event.getEventHashMap().get(1);
        if (earningRxEvent != null) {
            MLog.info(TAG, "commonNoticeEvents: eg.GameCompetition:");

            StreamLightProxy streamLightProxy = new StreamLightProxy();
            Point point = earningRxEvent.getPoint();
            Rect rect = earningRxEvent.getRect();
            if (point != null) {
                streamLightProxy.setPoint(point);//会涉及正在播放的礼物的位置
            }

            if (rect != null) {
                streamLightProxy.setOffsetMarginPortrait(rect);
            }
            HashMap<String, String> extendInfo = earningRxEvent.getExtendInfo();
            if (extendInfo.get("IsSLPhoneBottomOriginKey") != null) {
                boolean isPhoneBottomOrigin = StringUtils.safeParseBoolean(extendInfo.get("IsSLPhoneBottomOriginKey"));
                streamLightProxy.setPhoneBottomOrigin(isPhoneBottomOrigin);
            }
            setStreamLightProxy(streamLightProxy, true);
        }
    }

    /**
     * Needs an existing proxy. Sets its portrait top margin to 35 while the top broadcast is shown
     * and 0 otherwise, replacing the whole margin rect, then applies the same proxy again.
     */
    @BusEvent
    public void onBcVisibilityChanged(PublicChatTopBC_OnBcVisibilityChanged_EventArgs busEvent) {
        if (busEvent == null || streamLightProxy == null)
            return;
        int top;
        if (busEvent.isShown()) {
            top = 35;
        } else {
            top = 0;
        }
        Rect offsetMarginPortrait = new Rect(0, top, 0, 0);
        streamLightProxy.setOffsetMarginPortrait(offsetMarginPortrait);
        setStreamLightProxy(streamLightProxy, true);
    }

}
