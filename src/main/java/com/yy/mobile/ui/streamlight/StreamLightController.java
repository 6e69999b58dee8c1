/*
 * Lays out and feeds two gift "stream light" banner channels inside a RelativeLayout, each a
 * StreamLightView placed in its own LinearLayout container. A subclass supplies the data model,
 * and the model's small-gift listener drives the controller: on the first data it builds both
 * containers, then calls traversalStreamLight once per idle channel. The areaStateArray marks each
 * channel busy or idle (0) and is shared with the views and the optional StreamLightProxy.
 * Vertical positions are kept in dp as bottom offsets and turned into pixel margins whenever the
 * orientation, video mode or padding changes. initArea must run before any layout or data
 * callback, because those methods use the context and containers it creates.
 */
package com.yy.mobile.ui.streamlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.NotchUtils;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.ui.streamlight.effectAnimation.StreamLightView;
import com.yy.mobile.ui.streamlight.model.GiftSreamLightModel;
import com.yy.mobile.ui.streamlight.model.StreamLightModel;
import com.yy.mobile.ui.widget.comble.LinkGiftCombleController;
import com.yy.mobile.util.ActivityUtilKt;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.cavalier.TaskCoreProxy;
import com.yymobile.core.gift.GiftContainer;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyKey;

import java.util.HashMap;

public abstract class StreamLightController implements StreamLightListener {

    private static final String TAG = "StreamLightController";
    /**
     * Keys into animatingViews for the first and second channel; setContainer stores the two views
     * under keys 0 and 1.
     */
    protected final int streamLightIndexOne = 0;
    protected final int streamLightIndexTwo = 1;

    /**
     * Vertical gap in dp between the two channels: the first channel sits this far above the
     * second, both in bottom-anchored and top-anchored layouts.
     */
    protected static final int StreamLightOffsetUpBottom = 55;
    protected static final int portriatLeft = 5;
    protected static final int BasicOffsetBottomByGiftUIShow = 65;
    protected static final int SmallScreenOffsetY = 75;

    /**
     * Parent margins handed to the two views; only the top is changed later, set to the proxy's
     * base top margin, plus 55 for the second line.
     */
    protected Rect marginline1 = new Rect(0, 0, 0, 0);
    protected Rect marginline2 = new Rect(0, StreamLightOffsetUpBottom, 0, 0);

    public FragmentManager mFragmentManager;

    protected Context context;

    /**
     * Left margin in dp; getViewParam overwrites it with landscapeLeft or portriatLeft on every
     * call.
     */
    protected int left = portriatLeft;

    /**
     * Base bottom offset in dp for the lower (second) channel; it is recomputed by initArea,
     * onOrientationChanges and deInit.
     */
    protected int bottom = 0;

    /**
     * Landscape bottom offset in dp; onOrientationChanges adds 55 to it for a GiftSreamLightModel
     * while the logged-in user is mobile-live.
     */
    protected int landscapeBottomNoActivity = 125;

    protected int landscapeLeft = 10;

    /**
     * Horizontal shift pushed to each view in landscape; onOrientationChanges sets it to 0 or 41,
     * and portrait always pushes 0 instead.
     */
    protected int addOffsetMove = 30 + 11;
    /**
     * 记录动画正在显示的位置
     */
    protected HashMap<Integer, StreamLightView> animatingViews = new HashMap<>();


    protected ViewGroup rootViewGroup = null;

    /** 是否是横屏 */
    protected boolean isLandscape = false;

    /** 空闲的流光通道数量 */
    protected int idleStreamLightCount = 0;

    /** 空闲的流光通道序号,从0开始数 */
    protected int idleStreamLightPos = -1;

    /** 另一个流光通道序号，即不是自己流光的通道 */
    protected int otherStreamLightPos = -1;

    /** 2个流光通道是否都是自己的 */
    protected boolean allSelfStreamLight = false;

    /** 聊天输入框准备开始 */
    protected boolean chatInputSwitch = false;

    protected RelativeLayout numberAnimationLayout1;

    protected RelativeLayout numberAnimationLayout2;

    protected StreamLightView giftStreamComponent1;

    protected StreamLightView giftStreamComponent2;

    /**
     * Set once the model has reported data, so that onFlashDataChange runs the first-data path
     * only once until deInit clears it.
     */
    protected boolean isStreamLightDataNotify = false;

    /**
     * True until the containers are built on the first data, and set back to true by deInit so the
     * next data builds them again.
     */
    protected boolean isInitControllerViewInfo = true;

    //记录值，设置容器位置的时候可以用到
    protected int streamLightMoveBottom;

    protected MediaVideoViewSite mediaVideoViewSite;

    protected int screenHeight = 0;

    /**
     * 飞屏小礼物取漂，Item控制器
     */
    protected LinkGiftCombleController mLinkGiftCombleController;

    /**
     * Occupancy of the two channels, index 0 and 1; a value of 0 means idle and anything else
     * means busy.
     */
    protected int[] areaStateArray = new int[]{0, 0};

    protected boolean needCombo = false;
    protected StreamLightModel mStreamLightModel;
    /**
     * Extra dp added to the bottom margin in bottom-anchored layout, read from the plugin config
     * in the constructor with a default of 0.
     */
    protected int extendMarginBottom = 0;

    protected StreamLightProxy streamLightProxy;

    /**
     * Bottom offset set from outside; bottomValueConfig uses it only when it is greater than 0.
     */
    private int bottomValueCongfig = 0;

    /**
     * Takes the proxy's area state array and passes it to any views that already exist, so the
     * controller and the views read the same occupancy. When fource is true, fourceExecutionProxy
     * runs, which has an empty body in this class.
     */
    public void setStreamLightProxy(StreamLightProxy proxy, boolean fource) {
        streamLightProxy = proxy;
        areaStateArray = proxy.getAreaStateArray();
        if (null != giftStreamComponent1) {
            giftStreamComponent1.setAreaStateArray(areaStateArray);
        }
        if (null != giftStreamComponent2) {
            giftStreamComponent2.setAreaStateArray(areaStateArray);
        }
        if (fource) {
            fourceExecutionProxy();
        }
    }

    /**
     * Calls the abstract getStreamLightModel during construction and registers the small-gift
     * listener on it. It then registers this object as a core client and reads extendMarginBottom;
     * the config value is cast to Integer.
     */
    public StreamLightController() {
        mStreamLightModel = getStreamLightModel();
        if (mStreamLightModel != null) {
            mStreamLightModel.setOnSmallGiftChangeListener(onSmallGiftChangeListener);
        }
        ICoreManagerBase.addClient(this);
        extendMarginBottom = (Integer) ICoreManagerBase.getCore(IPluginPropertyCore.class)
                .getCustomerConfig(PluginPropertyKey.StreamLight.getKey(), 0);
        MLog.info(TAG, "kai extendMarginBottom=" + extendMarginBottom);
    }

    /**
     * Must run before setContainer or any layout code. It stores the context that
     * bottomValueConfig and the dp conversions need, and it creates both number layouts and both
     * channel containers. The portrait bottom is the base value plus 17 plus 45; for example 200 +
     * 17 + 45 = 262 dp.
     */
    public void initArea(Context context, RelativeLayout viewGroup) {
        this.context = context;
        this.bottom = bottomValueConfig() + baseOffsetY + offsetPortriatNoActivity;
        rootViewGroup = viewGroup;
        numberAnimationLayout1 = new RelativeLayout(context);
        numberAnimationLayout2 = new RelativeLayout(context);
        giftAnimArea1 = new LinearLayout(context);
        giftAnimArea2 = new LinearLayout(context);
    }

    public void setBottomValueCongfig(int bottom){
        bottomValueCongfig = bottom;
    }

    /**
     * Returns the value from setBottomValueCongfig when it is positive, otherwise the chat list
     * height dimension converted to dp; it needs context, so it only works after initArea.
     */
    protected int bottomValueConfig(){
        if(bottomValueCongfig > 0){
            return bottomValueCongfig;
        }
        return (int) ResolutionUtils.convertPixelsToDp(
                context.getResources().getDimensionPixelSize(R.dimen.new_chatlist_height), context);

    }

    /**
     * 控制器回收
     */
    public void deInit() {
        // Tears down in this order: the views, layout state, factory registration, model listener,
        // core client and model, and then the proxy reference.
        MLog.info(TAG, "StreamLightController deInit");
        isStreamLightDataNotify = false;
        isInitControllerViewInfo = true;
        // Looks up keys 0 up to size-1, which match the keys setContainer stores.
        for (int i = 0; i < animatingViews.size(); i++) {
            animatingViews.get(i).deInit();
        }

        animatingViews.clear();
        giftAnimArea1 = null;
        giftAnimArea2 = null;
        // Recomputes the portrait bottom from the dimension resource directly, so a value passed
        // to setBottomValueCongfig does not take part here.
        this.bottom = (int) ResolutionUtils.convertPixelsToDp(context.getResources().getDimensionPixelSize(R.dimen.new_chatlist_height), context) + baseOffsetY + offsetPortriatNoActivity;
        this.left = portriatLeft;
        isLandscape = false;
        // Zeroes the elements in place instead of replacing the array, so every holder of this
        // same array reference sees both channels as idle.
        areaStateArray[0] = 0;
        areaStateArray[1] = 0;
        StreamLightFactory.removeStreamLightController(this);
        getStreamLightModel().destoryGiftFlashListener();
        if (onSmallGiftChangeListener != null) {
            onSmallGiftChangeListener = null;
        }
        ICoreManagerBase.removeClient(this);
        getStreamLightModel().destory();
        streamLightProxy = null;
    }

    /**
     * 查询各个组件状态,处理流光动画队列；首先需要获取一个空闲区域，然后获取队列，最后检查播放
     */
    public synchronized void traversalStreamLight() {
    }


    public void fourceExecutionProxy() {
    }

    /**
     * 获取流光数据提供者
     *
     * @return StreamLightModel
     */
    public abstract StreamLightModel getStreamLightModel();

    /**
     * 查询当前视频模式
     */
    public abstract void queryCurrentMediaVideoMode();

    /**
     * 暂停
     */
    public abstract void onPause();

    /**
     * 恢复
     */
    public abstract void onResume();

    /**
     * 获取一个空闲的流光通道
     *
     * @return int空闲的流光通道位置编号，从0开始，如果没有找到过空闲通道，会返回-1
     */
    protected int getIdleStreamLight() {
        // With reverse order, slot 1 is checked before slot 0. The last idle slot seen wins, so
        // both loops give the same result when only one slot is idle. When both are idle, the
        // reverse loop returns 0 and the normal loop returns 1; for example, {0,0} gives 1 in
        // normal order.
        if (streamLightProxy != null && streamLightProxy.isReverseOrderStreamlightPos()) {
            for (int i = 1; i > -1; i--) {
                if (areaStateArray[i] == 0) {
                    idleStreamLightPos = i;
                }
            }
        } else {
            for (int i = 0; i < 2; i++) {
                if (areaStateArray[i] == 0) {
                    idleStreamLightPos = i;
                }
            }
        }

        // The field starts at -1, so this returns -1 when no call has ever found an idle slot.
        if (idleStreamLightPos < 0) {
            return -1;// 没有空闲的流光通道
        }

        return idleStreamLightPos;
    }

    /**
     * 获取空闲的流光数量
     *
     * @return int空闲数量
     */
    protected int getIdleStreamLightNumber() {
        // Counts the zero entries of the two-slot state array, giving 0, 1 or 2, and caches the
        // count in idleStreamLightCount.
        idleStreamLightCount = 0;
        for (int i = 0; i < 2; i++) {
            if (areaStateArray[i] == 0) {
                idleStreamLightCount++;
            }
        }

        return idleStreamLightCount;
    }

    /**
     * Does nothing unless needCombo is set. The second argument to showSmallCombo is 100 in
     * landscape and 60 in portrait.
     */
    protected void openSmallCombo() {
        if (needCombo) {
            if (isLandscape) {
                GiftComboController.getInstance().showSmallCombo(0, 100, rootViewGroup);
            } else {
                GiftComboController.getInstance().showSmallCombo(0, 60, rootViewGroup);
            }
            // On click, a logged-in user resends the last gift, after clearing the gift
            // interceptor unless the business id is "social". Otherwise the login dialog opens,
            // with the context cast to Activity.
            GiftComboController.getInstance().setSmallComboClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginUtil.isLogined()) {
                        if (!"social".equals(Temp.getCurrentBussinessId())) {
                            ICoreManagerBase.getCore(IGiftCore.class).setGiftInterceptor(null);
                        }
                        TaskCoreProxy.newInstance().uploadClickEvent();
                        //发送上次成功的礼物
                        ICoreManagerBase.getCore(IGiftCore.class).sendLastGift();
                    } else {
                        if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) context);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true only when both channels show a gift whose sender is the logged-in user. It
     * reads both map entries without a null check, so it expects setContainer to have run.
     */
    protected boolean allSelfStreamLight() {

        boolean state = false;
        if (animatingViews.get(streamLightIndexOne).getGiftItem() != null && animatingViews.get(streamLightIndexOne).getGiftItem().fromUid == LoginUtil.getUid()) {
            state = true;
        } else {
            state = false;
        }
        allSelfStreamLight = false;
        if (animatingViews.get(streamLightIndexTwo).getGiftItem() != null && animatingViews.get(streamLightIndexTwo).getGiftItem().fromUid == LoginUtil.getUid()) {
            allSelfStreamLight = state;
        }

        return allSelfStreamLight;
    }

    /**
     * Returns the highest channel index whose gift comes from another user, or -1 when neither
     * does; if both channels hold other users' gifts, it returns 1.
     */
    protected int getOtherStreamLightPos() {
        otherStreamLightPos = -1;
        for (int i = 0; i < 2; i++) {
            if (animatingViews.get(i) != null && animatingViews.get(i).getGiftItem() != null
                    && animatingViews.get(i).getGiftItem().fromUid != LoginUtil.getUid()) {
                otherStreamLightPos = i;
            }
        }
        return otherStreamLightPos;
    }

    /**
     * Builds WRAP_CONTENT params for a channel container, with bottom given in dp. It also sets
     * the left field as a side effect.
     */
    protected RelativeLayout.LayoutParams getViewParam(int bottom, int indexPos) {
        MLog.info(TAG, "abc 流光位置设置Bottom=" + bottom);
        if (isLandscape) {
            left = landscapeLeft;
        } else {
            left = portriatLeft;
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(

                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In top-panel mode the bottom argument is ignored. The top margin is 10 plus the proxy's
        // base top margin in dp, plus 55 for the second channel; a base top of 20 gives 30 dp and
        // 85 dp.
        if (streamLightProxy != null && streamLightProxy.isTopPannel()) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            lp.bottomMargin = 0;
            int topMaringBasePadding = 10;
            topMaringBasePadding = topMaringBasePadding + streamLightProxy.getBaseMargin().top;
            if (0 == indexPos) {
                lp.topMargin = (int) ResolutionUtils.convertDpToPixel(topMaringBasePadding, context);
            } else {
                lp.topMargin = (int) ResolutionUtils.convertDpToPixel(topMaringBasePadding + StreamLightOffsetUpBottom, context);
            }
        } else {
            // Bottom-anchored mode clears the top rule first, because the same code path can
            // produce either anchoring.
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            lp.topMargin = 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(bottom + extendMarginBottom, context);
        }
        lp.leftMargin = (int) ResolutionUtils.convertDpToPixel(left, context);
        return lp;
    }

    /**
     * 是否是横屏
     *
     * @return boolean：true为横屏
     */
    protected boolean isStreamLightLandScape() {
        // Reads the activity's real orientation and does not use the isLandscape field; it returns
        // false before initArea has set a context.
        if (context != null) {
            return ActivityUtilKt.isLandScape((Activity) context);
        }
        return false;
    }

    /**
     * 设置布局位置
     *
     * @param isneedChange 是否需要为礼物面板让出位置
     */
    protected void setLayoutPosition(boolean isneedChange) {

        // When room is needed for the gift panel in portrait with video style 1, and the user is
        // not mobile-live, both channels rise by 75 dp. The extra gift-panel lift then drops from
        // 65 to 55.
        int curBottom = bottom;
        int curBasicOffsetBottomByGiftUIShow = BasicOffsetBottomByGiftUIShow;
        if (isneedChange && !isStreamLightLandScape()) {
            if (mediaVideoViewSite != null && mediaVideoViewSite.getStyle() == 1 && !ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                curBottom += SmallScreenOffsetY;
                curBasicOffsetBottomByGiftUIShow -= 10;
            }
        }

        // The first channel sits 55 dp above the second. For example, bottom 100 with the panel
        // shown and no style-1 video gives 100 + 55 + 65 = 220 for the first channel and 165 for
        // the second.
        streamLightMoveBottom = curBottom + StreamLightOffsetUpBottom;

        int tempBottom = curBottom;
        if (isneedChange) {
            streamLightMoveBottom += curBasicOffsetBottomByGiftUIShow;
            tempBottom += curBasicOffsetBottomByGiftUIShow;
        }

        // Keys 0 and 1 get the first- and second-line margins; the top offsets follow the proxy's
        // base top margin, or 0 without a proxy.
        if (animatingViews != null) {
            int offsetTop =  streamLightProxy==null?0:streamLightProxy.getBaseMargin().top;
            for (int i = 0; i < animatingViews.size(); i++) {
                if (i == 0) {
                    marginline1.top = offsetTop;
                    animatingViews.get(0).setParentMargin(marginline1);
                    animatingViews.get(0).setParentBottom(streamLightMoveBottom);
                } else if (i == 1) {
                    marginline2.top = offsetTop+StreamLightOffsetUpBottom;
                    animatingViews.get(1).setParentMargin(marginline2);
                    animatingViews.get(1).setParentBottom(tempBottom);
                }
            }
        }

        if (giftAnimArea1 != null) {
            giftAnimArea1.setLayoutParams(getViewParam(streamLightMoveBottom, 0));
        }
        if (giftAnimArea2 != null) {
            giftAnimArea2.setLayoutParams(getViewParam(tempBottom, 1));
        }
        MLog.info(TAG, "setLayoutPosition streamLightMoveBottom:%d, tempBottom:%d", streamLightMoveBottom, tempBottom);
    }

    /**
     * Like setLayoutPosition without the gift-panel lift, but it adds padding dp to the base
     * bottom and resets each view's position. For example, bottom 100 and padding 20 give 175 and
     * 120.
     */
    public void updateLayoutPosition(int padding) {
        int curBottom = bottom + padding;

        // This local shadows the field, so the stored streamLightMoveBottom keeps its earlier
        // value after this call.
        int streamLightMoveBottom = curBottom + StreamLightOffsetUpBottom;

        int tempBottom = curBottom;

        MLog.info(TAG, "[updateLayoutPosition] bottom=" + bottom + ",padding=" + padding + ",curBottom=" + curBottom + ",streamLightMoveBottom=" + streamLightMoveBottom + "tempBottom=" + tempBottom);

        if (animatingViews != null) {
            int offsetTop =  streamLightProxy==null?0:streamLightProxy.getBaseMargin().top;
            for (int i = 0; i < animatingViews.size(); i++) {
                if (i == 0) {
                    marginline1.top = offsetTop;
                    animatingViews.get(0).setParentMargin(marginline1);
                    animatingViews.get(0).setParentBottom(streamLightMoveBottom);
                } else if (i == 1) {
                    marginline2.top = offsetTop+StreamLightOffsetUpBottom;
                    animatingViews.get(1).setParentMargin(marginline2);
                    animatingViews.get(1).setParentBottom(tempBottom);
                }
            }
        }

        if (giftAnimArea1 != null) {
            giftAnimArea1.setLayoutParams(getViewParam(streamLightMoveBottom, 0));
        }
        if (giftAnimArea2 != null) {
            giftAnimArea2.setLayoutParams(getViewParam(tempBottom, 1));
        }

        if (animatingViews != null) {
            for (int i = 0; i < animatingViews.size(); i++) {
                animatingViews.get(i).resetPos(isTopPannelAnchor());
            }
        }
    }

    /**
     * 横竖屏改变，对控制器、父容器、播放组件各方面要求，更新各项属性
     *
     * @param isLandscape boolean参数，是否是横屏
     */
    public void onOrientationChanges(boolean isLandscape) {

        // Forwards the new orientation to the proxy first, then recomputes the left inset,
        // per-view offsets and bottom, and applies them through setLayoutPosition.
        if (streamLightProxy != null) {
            streamLightProxy.onOrientationChanges(isLandscape);
        }

        if (isLandscape) {

            // On notched screens whose brand is not HUAWEI, the landscape left inset grows to 30
            // dp; the portrait branch puts it back to 10.
            if (NotchUtils.hasNotchScreen((Activity) context) && !Build.BRAND.equals("HUAWEI")) {
                this.landscapeLeft = 30;
            }

            if (mStreamLightModel != null && mStreamLightModel instanceof GiftSreamLightModel) {
                if (ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                    addOffsetMove = 0;
                } else {
                    addOffsetMove = 40 + 1;
                }

            }
            //横屏播放组件移动位移
            if (animatingViews != null) {
                for (int i = 0; i < animatingViews.size(); i++) {
                    animatingViews.get(i).setAddOffsetMove(addOffsetMove);
                    animatingViews.get(i).setMaskOffsetMove(landscapeLeft);
                }
            }

            // The landscape bottom is a fixed 125 dp, or 180 for a GiftSreamLightModel while the
            // user is mobile-live, and baseOffsetY is not added.
            if (mStreamLightModel != null && mStreamLightModel instanceof GiftSreamLightModel) {
                if (ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                    this.bottom = landscapeBottomNoActivity + StreamLightOffsetUpBottom;
                } else {
                    this.bottom = landscapeBottomNoActivity;
                }
            } else {
                this.bottom = landscapeBottomNoActivity;
            }

        } else {

            if (NotchUtils.hasNotchScreen((Activity) context) && !Build.BRAND.equals("HUAWEI")) {
                this.landscapeLeft = 10;
            }
            if (animatingViews != null) {
                for (int i = 0; i < animatingViews.size(); i++) {
                    animatingViews.get(i).setAddOffsetMove(0);
                    animatingViews.get(i).setMaskOffsetMove(portriatLeft);
                }
            }
            // The portrait default is counted twice with baseOffsetY, here and at the end: config
            // 200 gives 200 + 17 + 45 = 262, and then 279 without a proxy.
            this.bottom = bottomValueConfig() + baseOffsetY + offsetPortriatNoActivity;
            // Runs before mediaVideoViewSite is read below, so the video mode is queried before
            // the small-screen check.
            queryCurrentMediaVideoMode();
            if (mediaVideoViewSite != null) {
                if (mediaVideoViewSite.getStyle() == 1 && !ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                    // With small-screen video, the bottom follows the space below the video. For
                    // example, 2000 px screen − 200 px y − 600 px height = 1200 px, or 600 dp at
                    // density 2. That gives 600 − 75 + 55 + 1 = 581, before the proxy margin and
                    // the final +17.
                    screenHeight = ResolutionUtils.getScreenHeight(context);
                    int videoAreaHeight = screenHeight - mediaVideoViewSite.getViewY() - mediaVideoViewSite.getVideoHeight();
                    this.bottom = (int) ResolutionUtils.convertPixelsToDp(videoAreaHeight, context) - SmallScreenOffsetY + StreamLightOffsetUpBottom + 1;
                }
            }
            // A proxy that measures from the phone bottom discards the computed offset, so only
            // its base bottom margin remains.
            if (streamLightProxy != null) {
                if (streamLightProxy.isPhoneBottomOrigin()) {
                    bottom = 0;
                }
                bottom += streamLightProxy.getBaseMargin().bottom;
            }
            this.bottom += baseOffsetY;
        }

        // The old orientation is compared before the field is overwritten. The field must be set
        // before setLayoutPosition, because getViewParam picks the left inset from it.
        boolean isChange = false;
        if(this.isLandscape != isLandscape) {
            isChange = true;
        }

        this.isLandscape = isLandscape;
        setLayoutPosition(false);

        // Only a real orientation flip resets the views' positions and stops their running
        // animators; a repeated call with the same orientation only re-lays out.
        if(isChange && animatingViews != null) {
            for (int i = 0; i < animatingViews.size(); i++) {
                animatingViews.get(i).resetPos(isTopPannelAnchor());
                animatingViews.get(i).stopAnimator();
            }
        }

        // Reports the new orientation to the linked-gift combo controller last, once it is
        // present.
        if (mLinkGiftCombleController != null) {
            mLinkGiftCombleController.onOrientationChanges(isLandscape);
        }
    }

    /**
     * Re-lays out both channels with room for the gift panel when the gift component is visible,
     * then resets each view's position for the current anchoring.
     */
    protected void setVideoModeChangeSLPos() {
        boolean isGiftComponentShow = ICoreManagerBase.getCore(IGiftUICore.class).isGiftComponentShow();
        setLayoutPosition(isGiftComponentShow);
        for (int i = 0; i < animatingViews.size(); i++) {
            if (animatingViews.get(i) != null) {
                animatingViews.get(i).resetPos(isTopPannelAnchor());
            }
        }
    }

    /**
     * 播放特效动画,需要设置使用的流光播放器
     *
     * @param pos  播放器的位置，如果是点击进来的则设置点击的位置，否则使用空闲位置
     * @param info 礼物信息
     */
    protected void playAnimator(int pos, GiftContainer.GiftItem info) {
        // For grade 0 gifts, the model first marks the cached key as running, using the self or
        // other queue depending on whether the sender is the logged-in user. pos must be 0 or 1, a
        // key stored by setContainer.
        if (info != null) {
            if(info.grade == 0) {
                String key = info.getCachedKey();
                if (info.fromUid == LoginUtil.getUid()) {
                    runingStateChange(key, true, true);
                } else {
                    runingStateChange(key, false, true);
                }
            }
            if (animatingViews != null) {
                animatingViews.get(pos).runAnimation(pos, info, isLandscape);
            }
        }
    }

    /**
     * 设置流光容器参数
     */
    protected void setContainer() {
        // Builds both views with the current anchoring and gives them the shared area array, this
        // controller as listener, and their parent margins. View indices are 1 and 2, while their
        // map keys are 0 and 1.
        boolean isTopPannelAnchor = false;
        if(streamLightProxy!=null){
            isTopPannelAnchor = streamLightProxy.isTopPannel();
        }
        giftStreamComponent1 = new StreamLightView(context, numberAnimationLayout1,extendMarginBottom,isTopPannelAnchor);
        giftStreamComponent1.setIndex(1);
        giftStreamComponent1.setAreaStateArray(areaStateArray);
        giftStreamComponent1.setStreamLightListener(this);
        setOnClickListener(giftStreamComponent1);
        int offsetTop =  streamLightProxy==null?0:streamLightProxy.getBaseMargin().top;
        marginline1.top = offsetTop;
        marginline2.top = offsetTop+StreamLightOffsetUpBottom;
        giftStreamComponent1.setParentMargin(marginline1);
        // Uses the stored streamLightMoveBottom, which is still 0 if setLayoutPosition has not run
        // yet.
        giftStreamComponent1.setParentBottom(streamLightMoveBottom);

        giftStreamComponent2 = new StreamLightView(context, numberAnimationLayout2,extendMarginBottom,isTopPannelAnchor);
        giftStreamComponent2.setIndex(2);
        giftStreamComponent2.setAreaStateArray(areaStateArray);
        giftStreamComponent2.setStreamLightListener(this);
        setOnClickListener(giftStreamComponent2);
        giftStreamComponent2.setParentMargin(marginline2);
        giftStreamComponent2.setParentBottom(bottom);

        animatingViews.put(0, giftStreamComponent1);
        animatingViews.put(1, giftStreamComponent2);

        MLog.info(TAG, "abc streamLight streamLightMoveBottom=%d,bottom=%d", streamLightMoveBottom, bottom);
        // Needs the containers created by initArea; the first container is placed 55 dp higher
        // through streamLightMoveBottom.
        giftAnimArea1.setLayoutParams(getViewParam(streamLightMoveBottom, 0));
        giftAnimArea2.setLayoutParams(getViewParam(bottom, 1));

        giftAnimArea1.addView(giftStreamComponent1.getStreamLightRootView());
        giftAnimArea2.addView(giftStreamComponent2.getStreamLightRootView());
        // Both banners start hidden, and the views show them when an animation runs.
        giftStreamComponent1.getStreamLightRootView().setVisibility(View.INVISIBLE);
        giftStreamComponent2.getStreamLightRootView().setVisibility(View.INVISIBLE);
    }

    /**
     * When the proxy locks this channel, the freed channel is not refilled; otherwise the queue is
     * walked again.
     */
    @Override
    public void endAnimation(int index) {
        if (streamLightProxy != null && streamLightProxy.isLock(index)) {
            return;
        }
        traversalStreamLight();
    }

    /**
     * Walks the queue only when at least one channel is idle.
     */
    @Override
    public void pollStreamLight() {
        if (getIdleStreamLightNumber() != 0) {
            traversalStreamLight();
        }
    }

    /**
     * Looks up the queued gift by key in the self map or the others map of the model.
     */
    @Override
    public GiftContainer.GiftItem getSmallSLQueue(String key, boolean isSelf) {
        GiftContainer.GiftItem info;
        if (isSelf) {
            info = getStreamLightModel().getSmallGiftSelfHashMap().get(key);
        } else {
            info = getStreamLightModel().getSmallGiftHashMap().get(key);
        }
        return info;
    }

    /**
     * Empties both small-gift maps of the model and always reports true.
     */
    @Override
    public boolean clearSmallSLHashMap() {
        getStreamLightModel().getSmallGiftSelfHashMap().clear();
        getStreamLightModel().getSmallGiftHashMap().clear();
        return true;
    }

    @Override
    public void runingStateChange(String key, boolean isSelf, boolean state) {
        getStreamLightModel().runingStateChange(key, isSelf, state);
    }

    @Override
    public void endStreamLight(String cashedKey, boolean isSelf) {
        getStreamLightModel().endStreamLight(cashedKey, isSelf);
    }

    /**
     * Drives the controller from model events; deInit drops this reference after removing the
     * model's listener.
     */
    protected GiftContainer.OnSmallGiftChangeListener onSmallGiftChangeListener = new GiftContainer.OnSmallGiftChangeListener() {

        @Override
        public void onFlashHasData() {
            isStreamLightDataNotify = true;
            // The first data after construction or deInit builds the containers. If the activity
            // is already landscape, it then applies the landscape layout.
            if (isInitControllerViewInfo) {
                isInitControllerViewInfo = false;
                setContainer();
                if (isStreamLightLandScape()) {
                    onOrientationChanges(true);
                }
            }
            // Walks the queue once per idle channel: twice for 2, once for 1, not at all for 0.
            int count = getIdleStreamLightNumber();
            if (count == 2) {

                for (int j = 0; j < 2; j++) {
                    traversalStreamLight();
                }
            } else if (count == 1) {
                traversalStreamLight();
            }
        }

        @Override
        public void onFlashDataChange(GiftContainer.GiftFlashLevel giftFlashLevel) {
            // With no idle channel, the queue is still walked. With a free channel and no earlier
            // data notice, the first-data path runs so the containers get built.
            if (getIdleStreamLightNumber() == 0) {
                traversalStreamLight();
            } else {
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "有空闲流光位置!");
                if (!isStreamLightDataNotify) {
                    onFlashHasData();
                }
            }
        }

        // For a small gift whose combo has timed out, and not a fast send, hides the linked-gift
        // item and shows the small combo; mLinkGiftCombleController must already be set.
        public void onGiftType(boolean isBig, boolean isFastSend) {
            if (!isBig) {
                if (GiftComboController.getInstance().checkSmallComboTimeOut()) {                    //更新取漂
                    if (!isFastSend) {
                        mLinkGiftCombleController.hide();
                        openSmallCombo();
                    }
                }
            }
        }
    };
    /**
     * 流光容器
     */
    protected LinearLayout giftAnimArea1;
    /**
     * 流光容器
     */
    protected LinearLayout giftAnimArea2;
    /**
     * Digit drawables indexed 0 to 9, with combo_plus as the plus sign.
     */
    public static int[] combo_nums = {R.drawable.combo_vip_0, R.drawable.combo_vip_1, R.drawable.combo_vip_2,
            R.drawable.combo_vip_3, R.drawable.combo_vip_4, R.drawable.combo_vip_5, R.drawable.combo_vip_6,
            R.drawable.combo_vip_7, R.drawable.combo_vip_8, R.drawable.combo_vip_9};
    public static int combo_plus = R.drawable.combo_vip_plus;
    public static int[] number_white_arrays = {R.drawable.streamlight_white_0, R.drawable.streamlight_white_1, R.drawable.streamlight_white_2,
            R.drawable.streamlight_white_3, R.drawable.streamlight_white_4, R.drawable.streamlight_white_5,
            R.drawable.streamlight_white_6, R.drawable.streamlight_white_7, R.drawable.streamlight_white_8,
            R.drawable.streamlight_white_9};
    public static int[] number_vip_arrays = {R.drawable.streamlight_vip_0, R.drawable.streamlight_vip_1, R.drawable.streamlight_vip_2,
            R.drawable.streamlight_vip_3, R.drawable.streamlight_vip_4, R.drawable.streamlight_vip_5,
            R.drawable.streamlight_vip_6, R.drawable.streamlight_vip_7, R.drawable.streamlight_vip_8,
            R.drawable.streamlight_vip_9};

    public static int[] streamlight_effect_bg = {
            R.drawable.streamlight_0_bg, R.drawable.streamlight_1_bg, R.drawable.streamlight_2_bg,
            R.drawable.streamlight_3_bg, R.drawable.streamlight_4_bg, R.drawable.streamlight_5_bg,
            R.drawable.streamlight_6_bg};

    /**
     * Entry 0 is 0 instead of a drawable id in this array and in streamlight_effect_mask; entries
     * 1 to 6 are resources.
     */
    public static int[] streamlight_low_phone_effect_bg = {
            0, R.drawable.streamlight_low_phone_1_bg, R.drawable.streamlight_low_phone_2_bg,
            R.drawable.streamlight_low_phone_3_bg, R.drawable.streamlight_low_phone_4_bg, R.drawable.streamlight_low_phone_5_bg,
            R.drawable.streamlight_low_phone_6_bg};


    public static int[] streamlight_effect_mask = {
            0, R.drawable.streamlight_1_effect, R.drawable.streamlight_2_effect,
            R.drawable.streamlight_3_effect, R.drawable.streamlight_4_effect, R.drawable.streamlight_5_effect,
            R.drawable.streamlight_6_effect};

    /**
     * Portrait-only additions in dp used by initArea, deInit and the portrait branch of
     * onOrientationChanges.
     */
    protected final int offsetPortriatNoActivity = 45;

    protected final int baseOffsetY = 17;

    /**
     * The top-panel anchoring is false when no proxy is set.
     */
    protected boolean isTopPannelAnchor() {
        return streamLightProxy == null ? false : streamLightProxy.isTopPannel();
    }
}
