/*
 * Inflates a layout holding two right-side image buttons, one that brings the screen elements back
 * and one that leaves the channel, wires their clicks, and keeps their visibility and alpha in
 * step with the clear-screen state. After the view is created it binds bus events and posts a
 * delayed check of the touch core's clear-screen state. From then on, clear-screen swipe events
 * show or hide both buttons, and channel info updates move the leave button vertically.
 * transformSwipeAlpha fades both buttons in proportion to a swipe fraction. onDestroyView cancels
 * the pending check and unbinds the events.
 */
package com.yy.mobile.ui.basefunction;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.audience.uicore.IMicAudienceCore;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OfficialInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.uicore.ITouchCore;

public class BasicFuncitonComponent extends Component implements IBasicFunctionBehavior {

    private static final String TAG = "BasicFuncitonComponent";

    public static BasicFuncitonComponent newInstance() {
        return new BasicFuncitonComponent();
    }

    private View rootView;

    /**
     * Stays 0 until a width is read from a context. transformSwipeAlpha does nothing while it is 0
     * and uses it only as that guard.
     */
    private int screenWidth = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Not attached to the container because the fragment returns the view itself. Subclasses
        // pick the layout through getRootViewResId.
        rootView = inflater.inflate(getRootViewResId(), container, false);
        imgShowScreenElements = (ImageView) rootView.findViewById(R.id.img_show_screen_elements);
        // Used without a null check, so every layout must contain img_show_screen_elements. The
        // leave button below is optional and is null-checked.
        imgShowScreenElements.setOnClickListener(getShowScreenElementOnclickListenter());
        imgLeaveChannel = (ImageView) rootView.findViewById(R.id.img_leave_channel);
        if (imgLeaveChannel != null) {
            imgLeaveChannel.setOnClickListener(getLeaveChannleOnclickListenter());
        }
        // Without a context the width stays 0, which disables the swipe fade.
        if (getContext() != null) {
            screenWidth = ResolutionUtils.getScreenWidth(getContext());
        }
        // Must run after imgLeaveChannel is assigned because it rewrites that view's top margin.
        showProgramInfoComponent();
        return rootView;
    }

    /**
     * An overriding layout needs the same two ImageView ids, and the leave button's parent must be
     * a RelativeLayout for the margin code to work.
     */
    protected int getRootViewResId(){
        return R.layout.fragment_basic_function;
    }

    private EventBinder mBasicFuncitonComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binder is created once and reused when the view is recreated. It is bound on every
        // view creation and unbound in onDestroyView.
        if (mBasicFuncitonComponentSniperEventBinder == null) {
            mBasicFuncitonComponentSniperEventBinder = new BasicFuncitonComponent$$EventBinder();
        }
        mBasicFuncitonComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);

        // The runnable is built once but posted again each time the view is created.
        if (checkClearScreenStatusRunable == null) {
            checkClearScreenStatusRunable = new Runnable() {
                @Override
                public void run() {
                    // A cleared screen shows both buttons and a normal screen hides them, the same
                    // mapping onSwipeLandScape uses.
                    if (ICoreManagerBase.getCore(ITouchCore.class).getClearScreenSate()) {
                        showImgShowScreenElements();
                        showImgLeaveChannel();
                    } else {
                        hideImgShowScreenElements();
                        hideImgLeaveChannel();
                    }
                }
            };
        }
        // Runs 1500 ms later. onDestroyView removes it so it cannot touch a destroyed view.
        getHandler().postDelayed(checkClearScreenStatusRunable, 1500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getHandler().removeCallbacks(checkClearScreenStatusRunable);
        if (mBasicFuncitonComponentSniperEventBinder != null) {
            mBasicFuncitonComponentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Returns a new listener on each call; it only asks the audience core to prepare leaving the
     * channel.
     */
    public View.OnClickListener getLeaveChannleOnclickListenter() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info(TAG, "click imgLeaveChannel");
                ICoreManagerBase.getCore(IMicAudienceCore.class).preLeaveChannel();
            }
        };
    }

    public View.OnClickListener getShowScreenElementOnclickListenter() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the statistic with the current uid before asking the core to restore the
                // screen elements.
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0058");
                ICoreManagerBase.getCore(IBasicFunctionCore.class).showScreenElementsView();
            }
        };
    }

    protected Runnable checkClearScreenStatusRunable = null;

    /**
     * Each show or hide helper resets alpha to 255 or 0 along with visibility, so a partial alpha
     * left by transformSwipeAlpha does not carry over.
     */
    protected void showImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            updateViewAlpha(imgShowScreenElements, 255);
            imgShowScreenElements.setVisibility(View.VISIBLE);
        }
    }

    protected void hideImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            updateViewAlpha(imgShowScreenElements, 0);
            imgShowScreenElements.setVisibility(View.GONE);
        }
    }

    protected void showImgLeaveChannel() {
        if (imgLeaveChannel != null) {
            updateViewAlpha(imgLeaveChannel, 255);
            imgLeaveChannel.setVisibility(View.VISIBLE);
        }
    }

    protected void hideImgLeaveChannel() {
        if (imgLeaveChannel != null) {
            updateViewAlpha(imgLeaveChannel, 0);
            imgLeaveChannel.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing if the activity is invalid, the link core is absent, the user is not in a
     * channel, or the channel info is missing or has topSid <= 0. Otherwise the leave button's top
     * margin becomes 21 dp when official program info exists for topSid, else
     * getLeaveIconTopMargin() dp. For example, no program info and the default 9 gives 9 dp.
     */
    private void showProgramInfoComponent() {
        if (!checkActivityValid()) return;
        if (ICoreManagerBase.getChannelLinkCore() != null
                && ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            // Any Throwable is only logged, including a ClassCastException when the leave button's
            // parent is not a RelativeLayout.
            try {
                if (ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null
                        && ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid > 0) {
                    final OfficialInfo chanelinfo = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class)
                            .getOfficialProgramInfo(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
                    if (chanelinfo != null) {
                        if (imgLeaveChannel != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgLeaveChannel.getLayoutParams();
                            layoutParams.topMargin = (int) ResolutionUtils.convertDpToPixel(21, getContext());
                            imgLeaveChannel.setLayoutParams(layoutParams);
                        }
                    } else {
                        if (imgLeaveChannel != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgLeaveChannel.getLayoutParams();
                            layoutParams.topMargin = (int) ResolutionUtils.convertDpToPixel(getLeaveIconTopMargin(), getContext());
                            imgLeaveChannel.setLayoutParams(layoutParams);
                        }
                    }
                }
            } catch (Throwable throwable) {
                MLog.error(TAG, "[ShowProgramInfoComponent] error! throwable=" + throwable);
            }
        }
    }

    /**
     * Default margin in dp used when the channel has no official program info; subclasses may
     * override it.
     */
    protected float getLeaveIconTopMargin() {
        return 9;
    }

    @BusEvent
    public void updateCurrentChannelInfo (IChannelLinkClient_updateCurrentChannelInfo_EventArgs busEventArgs) {
        // The returned info is unused; showProgramInfoComponent reads the current channel info
        // from the link core itself.
        busEventArgs.getChannelInfo();
        showProgramInfoComponent();
    }

    /**
     * 根据清屏状态显示或隐藏右侧按钮
     *
     * @param busEventArgs
     */
    @BusEvent(sync = true)
    public void onSwipeLandScape(ITouchClearScreen_EventArgs busEventArgs) {
        // The false case hides both buttons and the true case shows them, each with its alpha
        // reset.
        if (!busEventArgs.getCleanSceen()) {
            hideImgShowScreenElements();
            hideImgLeaveChannel();
        } else {
            showImgShowScreenElements();
            showImgLeaveChannel();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            // Refreshes the width after rotation. If anything throws, it is only logged and the
            // old width is kept.
            screenWidth = ResolutionUtils.getScreenWidth(getContext());
        } catch (Throwable throwable) {
            MLog.error(TAG, "onConfigurationChanged error");
        }
    }

    /**
     * @param swipeDistance 滑动close右侧关闭按钮动画相关接口
     */
    @Override
    public void transformSwipeAlpha(float swipeDistance) {
        // swipeDistance is treated as a fraction, so 0.5 gives alpha 127 because the cast
        // truncates 127.5. A value above 1 or below 0 yields alpha outside 0..255 and returns with
        // no change.
        if (screenWidth > 0) {
            int alpha = (int)(255 * swipeDistance);
            if (imgShowScreenElements == null || imgLeaveChannel == null || alpha < 0 || alpha > 255) {
                return;
            }
            // Both buttons are made visible before their alpha is set, so a fade-in also works
            // after a hide helper set them to GONE.
            if (imgShowScreenElements.getVisibility() != View.VISIBLE) {
                imgShowScreenElements.setVisibility(View.VISIBLE);
            }
            if (imgLeaveChannel.getVisibility() != View.VISIBLE) {
                imgLeaveChannel.setVisibility(View.VISIBLE);
            }
            try {
                // Below API 16 the int overload ImageView.setAlpha is used; from API 16
                // setImageAlpha is used. Both take 0..255.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    imgShowScreenElements.setAlpha(alpha);
                    imgLeaveChannel.setAlpha(alpha);
                } else {
                    imgShowScreenElements.setImageAlpha(alpha);
                    imgLeaveChannel.setImageAlpha(alpha);
                }
            } catch (Throwable e) {
                Log.e(TAG, "Empty Catch on transformSwipeAlpha", e);
            }
        }
    }

    public void updateViewAlpha(ImageView imageview, int alpha) {
        // A null view or an alpha outside 0..255 is ignored silently, so callers get no error.
        if (imageview == null || alpha < 0 || alpha > 255) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                imageview.setAlpha(alpha);
            }else {
                imageview.setImageAlpha(alpha);
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    private boolean isRequestContentCommend = false;

    /**
     * Null until onCreateView runs, which is why every helper null-checks them.
     */
    protected ImageView imgShowScreenElements;
    protected ImageView imgLeaveChannel;
}
