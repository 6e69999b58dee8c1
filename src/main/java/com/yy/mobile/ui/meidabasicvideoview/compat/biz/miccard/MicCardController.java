/*
 * Shows or hides an overlay over the audience video area that holds a mic card image, a no-video
 * image or a no-network label, in response to bus events (audio/video mode switch, connectivity
 * change, leaving the channel, stream presence, mic card URL changes) and video play status
 * callbacks. The constructor binds bus events, registers as a play status listener and may
 * schedule a show right away; release() undoes those registrations and cancels any pending show. A
 * single timer disposable holds a delayed show, which is restarted by each new request and
 * cancelled when playback starts loading or playing. The orientation flag picks the portrait or
 * landscape URL and layout, and the showing flag lets an orientation change reload the image only
 * while the overlay is visible.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IMediaVideoBasicClient_showContentRecommendComponent_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onLeaveClear_EventArgs;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onSetMicCardUrl_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive.NoLiveManager;
import com.yy.mobile.ui.meidabasicvideoview.uicore.IMediaVideoBasicCore;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.media.ILiveConfigCore;
import com.yymobile.core.media.LiveConfigType;
import com.yymobile.core.utils.IConnectivityCore;
import com.yyproto.utils.FP;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MicCardController implements VideoPlayStatusListener, EventCompat {
    private static final String TAG = "MicCardController";

    protected IMediaVideoBasicCore mediaVideoBasicCore;

    protected TextView mTvNetwork;

    /**
     * Container whose visibility is toggled by showRootView and hideRootView; its background is
     * reset on every show.
     */
    private View mMicCardRootView;//相关信息界面
    private RecycleImageView mIvMicCard;

    /**
     * Starts true, so the portrait URL and layout are used until onOrientationChange reports
     * otherwise.
     */
    private boolean mIsOrientationVertical = true;
    /**
     * Set by showRootView and cleared by hideRootView; onOrientationChange reads it to decide
     * whether to reload the image.
     */
    private boolean mIsMicCardShowing;

    private Context mContext;

    /**
     * Pending delayed show; replaced by each tryToShowMicCard call and disposed on release, when
     * it fires, and on LOADING or PLAYING status.
     */
    private Disposable mNoLiveShowMicDisposable;
    private EventBinder mMicCardControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        // The binder is created once and reused on later binds.
        if (mMicCardControllerSniperEventBinder == null)
            mMicCardControllerSniperEventBinder = new MicCardController$$EventBinder();
        mMicCardControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mMicCardControllerSniperEventBinder != null)
            mMicCardControllerSniperEventBinder.unBindEvent();
    }

    /**
     * initViews must run before the network check because it assigns mTvNetwork; it may also
     * schedule a show before this object is registered for play status.
     */
    public MicCardController(View parent) {
        MLog.info(TAG, "MicCardController: init");
        mContext = parent.getContext();
        mediaVideoBasicCore = ICoreManagerBase.getCore(IMediaVideoBasicCore.class);
        initViews(parent);
        onEventBind();
        // Only the network label is made visible here; the root view itself is not shown.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mTvNetwork.setVisibility(View.VISIBLE);
        }
        VideoPlayStatusEventHandler.getInstance().addVideoPlayStatusListener(this);
    }

    /**
     * Undoes the constructor's event binding and listener registration and cancels any pending
     * delayed show.
     */
    public void release() {
        MLog.info(TAG, "release called");
        mContext = null;
        onEventUnBind();
        VideoPlayStatusEventHandler.getInstance().removeVideoPlayStatusListener(this);
        RxUtils.dispose(mNoLiveShowMicDisposable);
    }

    protected void initViews(View parent) {
        // The other views are looked up inside this root, so the root must exist in the given
        // parent.
        mMicCardRootView = parent.findViewById(R.id.layout_audience_video_mic_card_root);
        mIvMicCard = mMicCardRootView.findViewById(R.id.iv_mic_card);
        mTvNetwork = mMicCardRootView.findViewById(R.id.iv_mic_network);
        showMicCardIfNoVideo();
    }

    @BusEvent
    public void onVideoAudioModeSwitch(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs event) {
        MLog.info(TAG, "onVideoAudioModeSwitch called with: event = [" + event + "]");
        // Video mode hides the overlay; audio mode loads the image first and then shows the root.
        if (event.isVideoEnable) {
            onSwitchToVideoMode();
        } else {
            onSwitchToAudioMode();
        }
    }

    private void onSwitchToVideoMode() {
        MLog.info(TAG, "onSwitchToVideoMode called");
        hideRootView();
    }

    private void onSwitchToAudioMode() {
        MLog.info(TAG, "onSwitchToAudioMode called");
        loadMicCardImage();
        showRootView();
    }

    @BusEvent(sync = true)
    public void onConnectivityChange(IConnectivityClient_onConnectivityChange_EventArgs busEventArgs) {
        IConnectivityCore.ConnectivityState previousState = busEventArgs.getPreviousState();
        IConnectivityCore.ConnectivityState currentState = busEventArgs.getCurrentState();
        MLog.info(TAG, "onConnectivityChange previousState = " + previousState + ", currentState = " + currentState);
        // Only transitions into or out of NetworkUnavailable act; for example, going from
        // unavailable to unavailable, or between two available states, does nothing.
        if (previousState != IConnectivityCore.ConnectivityState.NetworkUnavailable && currentState == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            onNetworkNotAvailable();
        } else if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            onNetworkAvailable();
        }
    }

    private void onNetworkNotAvailable() {
        MLog.info(TAG, "onNetworkNotAvailable called");
        // The label and the root are shown together; onNetworkAvailable hides both.
        mTvNetwork.setVisibility(View.VISIBLE);
        showRootView();
    }

    private void onNetworkAvailable() {
        MLog.info(TAG, "onNetworkAvailable called");
        mTvNetwork.setVisibility(View.GONE);
        hideRootView();
    }

    @BusEvent
    public void onLeaveChannelClear(IMediaVideoBasicClient_onLeaveClear_EventArgs eventArgs) {
        MLog.info(TAG, "onLeaveChannelClear called with: eventArgs = [" + eventArgs + "]");
        hideRootView();
    }

    @BusEvent
    public void onNoVideoStreamNotify(NoVideoStreamEvent event) {
        MLog.info(TAG, "onNoVideoStreamNotify:");
        // The show is delayed by 5000 ms; if a LOADING or PLAYING status arrives within that time,
        // the timer is disposed and nothing is shown.
        tryToShowMicCard(5000L);
    }

    private void tryToShowMicCard(long delayInMillis) {
        // In LianMai live type this returns before touching the timer, so an already pending show
        // is left in place.
        if (ICoreManagerBase.getCore(ILiveConfigCore.class).getLiveType() == LiveConfigType.LianMai) {
            MLog.info(TAG, "me as link user, ignore show mic card");
            return;
        }
        MLog.info(TAG, "tryToShowMicCard called with delay: %d", delayInMillis);
        // Cancels an earlier pending show so only the latest request fires; repeated no-stream
        // events restart the 5 second countdown.
        RxUtils.dispose(mNoLiveShowMicDisposable);
        mNoLiveShowMicDisposable = Observable.timer(delayInMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        MLog.debug(TAG, "tryToShowMicCard delay accept");
                        // The subscription disposes itself after its single emission.
                        RxUtils.dispose(mNoLiveShowMicDisposable);
                        setNoVideoStreamInfo();
                    }
                }, RxUtils.errorConsumer("tryToShowMicCard"));
    }

    private void setNoVideoStreamInfo() {
        // The image is chosen before the channel mode check, so in free mode the image is updated
        // even though the root is not shown.
        if (hasMicCardUrl()) {
            MLog.info(TAG, "setNoVideoStreamInfo, show mic card");
            loadMicCardImage();
        } else {
            MLog.info(TAG, "setNoVideoStreamInfo, show no video image");
            loadNoVideoImage();
        }
        // 在频道内且为自由模式时不展示
        if (ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel
                && ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
            return;
        }
        showRootView();
    }

    @BusEvent
    public void hasVideoStreamNotify(HasVideoStreamEvent event) {
        MLog.info(TAG, "hasVideoStreamNotify called with: event = [" + event + "]");
        hideRootView();
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void showContentRecommendComponent(IMediaVideoBasicClient_showContentRecommendComponent_EventArgs busEventArgs) {
        MLog.info(TAG, "showContentRecommendComponent called with: busEventArgs = [" + busEventArgs + "]");
        // Hides only the image view; the root view and mIsMicCardShowing are left unchanged.
        mIvMicCard.setVisibility(View.GONE);
    }

    /**
     * 屏幕方向change
     */
    public void onOrientationChange(boolean isOrientationVertical) {
        mIsOrientationVertical = isOrientationVertical;
        // Reloads using the URL and layout for the new orientation; while hidden, the new
        // orientation simply applies on the next load.
        if (mIsMicCardShowing) {
            loadMicCardImage();
        }
    }

    @Override
    public void onPlayStatusChanged(VideoPlayInfo videoPlayInfo, VideoPlayStatus videoPlayStatus) {
        // Other statuses are ignored; the dispose here cancels a pending delayed show so it cannot
        // appear after playback begins.
        if (videoPlayStatus == VideoPlayStatus.LOADING || videoPlayStatus == VideoPlayStatus.PLAYING) {
            if (mNoLiveShowMicDisposable != null && !mNoLiveShowMicDisposable.isDisposed()) {
                mNoLiveShowMicDisposable.dispose();
            }
            MLog.info(TAG, "onPlayStatusChanged called， VideoPlayStatus.LOADING");
            hideRootView();
        }
    }

    @BusEvent
    public void onMicCardChange(IMediaVideoBasicClient_onSetMicCardUrl_EventArgs eventArgs) {
        MLog.info(TAG, "onMicCardChange called with: eventArgs = [" + eventArgs + "]");
        showMicCardIfNoVideo();
    }

    /**
     * 如果当前为无直播,展示static图
     */
    private void showMicCardIfNoVideo() {
        // Called from initViews and whenever the mic card URL changes; even with a 0 ms delay the
        // show is posted through the main-thread timer.
        boolean isCurrentNoLive = NoLiveManager.getInstance().isCurrentNoLive();
        if (isCurrentNoLive) {
            MLog.info(TAG, "current is no live, show mic card");
            tryToShowMicCard(0L);
        }
    }

    private void loadNoVideoImage() {
        MLog.info(TAG, "loadNoVideoImage called");
        mIvMicCard.setImageResource(getMicCardResId());
        mIvMicCard.setVisibility(View.VISIBLE);
    }

    /**
     * Protected so a subclass can supply a different no-video drawable.
     */
    protected int getMicCardResId() {
        return R.drawable.basic_mediavideo_iv_mic_card;
    }

    /**
     * 获取当前方向图片加载
     */
    private void loadMicCardImage() {
        // The image view is made visible before loading; the scale type is only changed when the
        // core returns one, otherwise the previous type stays.
        mIvMicCard.setVisibility(View.VISIBLE);
        String url = getMicCardUrl();
        ImageView.ScaleType scaleType = mediaVideoBasicCore.getMicCardScaleType();
        MLog.info(TAG, "loadMicCardImage called, url: %s, scaleType: %s", url, scaleType);
        if (scaleType != null) {
            mIvMicCard.setScaleType(scaleType);
        }
        // Three cases: a URL loads it with sized params; no URL while no-live uses getMicCardResId
        // without changing params; otherwise a centered wrap-content default drawable is used.
        if (hasMicCardUrl()) {
            mIvMicCard.setLayoutParams(getHasMicCardUrlLayoutParams());
            ImageLoader.loadImage(mIvMicCard, url);
        } else {
            //显示默认的图
            if (NoLiveManager.getInstance().isCurrentNoLive()) {
                loadNoVideoImage();
            } else {
                mIvMicCard.setLayoutParams(getNoMicCardUrlLayoutParams());
                mIvMicCard.setImageResource(R.drawable.basic_mediavideo_novideo_iv_mic_card);//默认的图片
            }
        }
    }

    /**
     * 显示图片
     */
    public void showRootView() {
        MLog.info(TAG, "showRootView called");
        // The flag is set before the view is touched, so onOrientationChange treats the card as
        // showing from here on.
        mIsMicCardShowing = true;
        mMicCardRootView.setVisibility(View.VISIBLE);
        mMicCardRootView.setBackgroundResource(getRootViewBgResId());
    }

    /**
     * Protected so a subclass can supply a different root background.
     */
    protected int getRootViewBgResId() {
        return R.drawable.mediavideo_basic_bg_horizontal;
    }

    /**
     * 隐藏图片
     */
    public void hideRootView() {
        MLog.info(TAG, "hideRootView called");
        mIsMicCardShowing = false;
        // Null-guarded, unlike showRootView, which dereferences the root directly.
        if (mMicCardRootView != null) {
            mMicCardRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Portrait example: screen width 1080 px gives height (int)(1080 * 0.75) = 810 and an 80 dp
     * top margin; landscape uses screen width minus 160 dp, full screen height and no top margin.
     */
    private RelativeLayout.LayoutParams getHasMicCardUrlLayoutParams() {
        int width, height;
        if (mIsOrientationVertical) {
            width = ResolutionUtils.getScreenWidth(mContext);
            height = (int) (width * 0.75f);
        } else {
            width = (int) (ResolutionUtils.getScreenWidth(mContext) - ResolutionUtils.convertDpToPixel(160, mContext));
            height = ResolutionUtils.getScreenHeight(mContext);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.topMargin = mIsOrientationVertical ? (int) ResolutionUtils.convertDpToPixel(80, mContext) : 0;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        return layoutParams;
    }

    private RelativeLayout.LayoutParams getNoMicCardUrlLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        return layoutParams;
    }

    private boolean hasMicCardUrl() {
        // True when the URL for the current orientation is non-empty according to FP.empty.
        return !FP.empty(getMicCardUrl());
    }

    private String getMicCardUrl() {
        // Reads the URL from the core on each call, so URL changes in the core are picked up on
        // the next load.
        return mIsOrientationVertical ? mediaVideoBasicCore.getMcCardUrlPortrait() : mediaVideoBasicCore.getMcCardUrlLandscape();
    }
}
