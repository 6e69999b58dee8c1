/*
 * Checks when MicCardController shows the mic-card root and which poster it loads, for audio/video
 * switches, a missing stream, no-live state and network loss. setUp clears the no-live flag and
 * builds a hidden root holding the card image and a hidden network label under the ids the tests
 * look up. Each test builds its own controller, and tearDown releases it. The requested image URLs
 * and the card drawable's resource id show which poster was used.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard;

import static com.yymobile.core.utils.IConnectivityCore.ConnectivityState.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IMediaVideoBasicClient_showContentRecommendComponent_EventArgs;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.RxBus;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive.NoLiveManager;
import com.yy.mobile.ui.meidabasicvideoview.uicore.IMediaVideoBasicCore;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.*;
import com.yymobile.core.media.*;
import com.yymobile.core.utils.IConnectivityCore.ConnectivityState;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MicCardControllerTest {
    @Rule
    public final HostRule host = new HostRule();

    private RelativeLayout root;
    private RecycleImageView card;
    private TextView network;
    private MicCardController mic;

    @Before
    public void setUp() {
        // The no-live flag lives in a shared instance, so it is reset here; otherwise one test's
        // true would carry over into the next.
        NoLiveManager.getInstance().setCurrentNoLive(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the audience video view's mic-card part, which the controller takes over
        root = new RelativeLayout(activity);
        root.setId(R.id.layout_audience_video_mic_card_root);
        root.setVisibility(View.GONE);
        card = new RecycleImageView(activity);
        card.setId(R.id.iv_mic_card);
        network = new TextView(activity);
        network.setId(R.id.iv_mic_network);
        network.setVisibility(View.GONE);
        root.addView(card);
        root.addView(network);
        activity.setContentView(root);
    }

    @After
    public void tearDown() {
        mic.release();
    }

    private static StandInCore core(Class<?> type) {
        return StandInCore.of(ICoreManagerBase.getCore(type));
    }

    private static void videoSwitch(boolean videoEnabled) {
        RxBus.getDefault().post(new IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(videoEnabled));
    }

    /**
     * Feeds a play status straight into the shared status handler that the controller follows.
     */
    private static void player(VideoPlayStatus status) {
        VideoPlayStatusEventHandler.getInstance().onPlayStatusChanged(null, status);
    }

    private static void network(ConnectivityState from, ConnectivityState to) {
        RxBus.getDefault().post(new IConnectivityClient_onConnectivityChange_EventArgs(from, to));
    }

    /**
     * Last URL requested through ImageLoader; throws if nothing has been requested yet.
     */
    private static String lastUrl() {
        List<String> urls = ImageLoader.getRequestedUrls();
        return urls.get(urls.size() - 1);
    }

    private int shown() {
        return root.getVisibility();
    }

    /**
     * Resource id the card's drawable was created from; it needs the card to have a drawable.
     */
    private int poster() {
        return shadowOf(card.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void audioModeShowsTheAnchorsPosterOfTheOrientationAndVideoModeHidesIt() {
        core(IMediaVideoBasicCore.class).answer("getMcCardUrlPortrait", "http://card/p.jpg")
                .answer("getMcCardUrlLandscape", "http://card/l.jpg");
        mic = new MicCardController(root.getRootView());

        videoSwitch(false);
        assertEquals(View.VISIBLE, shown());
        assertEquals("http://card/p.jpg", lastUrl());
        mic.onOrientationChange(false);
        assertEquals("http://card/l.jpg", lastUrl());

        videoSwitch(true);
        assertEquals(View.GONE, shown());

        // The controller is still in landscape from the earlier call, so the empty landscape URL
        // is the one used, which falls back to the no-video poster resource.
        core(IMediaVideoBasicCore.class).answer("getMcCardUrlLandscape", "");
        videoSwitch(false);
        assertEquals(R.drawable.basic_mediavideo_novideo_iv_mic_card, poster());
    }

    @Test
    public void fiveSecondsWithoutAStreamShowThePosterUntilThePlayerPlays() {
        mic = new MicCardController(root);
        RxBus.getDefault().post(new NoVideoStreamEvent());
        idleMainLooper(4900, MILLISECONDS);
        assertEquals(View.GONE, shown());
        idleMainLooper(100, MILLISECONDS);

        assertEquals(View.VISIBLE, shown());
        player(VideoPlayStatus.PLAYING);
        assertEquals(View.GONE, shown());

        RxBus.getDefault().post(new NoVideoStreamEvent());
        idleMainLooper(1000, MILLISECONDS);
        player(VideoPlayStatus.LOADING);
        idleMainLooper(5000, MILLISECONDS);
        assertEquals(View.GONE, shown());
    }

    @Test
    public void noLiveShowsItsPosterOnlyToViewersAndOutsideFreeMicChannels() {
        NoLiveManager.getInstance().setCurrentNoLive(true);
        core(ILiveConfigCore.class).answer("getLiveType", LiveConfigType.LianMai);
        mic = new MicCardController(root);
        // With no duration this runs only tasks already due, so any poster shown comes from work
        // posted during construction.
        idleMainLooper();
        assertEquals(View.GONE, shown());

        core(ILiveConfigCore.class).answer("getLiveType", null);
        RxBus.getDefault().post(new IMediaVideoBasicClient_onSetMicCardUrl_EventArgs());
        idleMainLooper();
        assertEquals(View.VISIBLE, shown());
        assertEquals(R.drawable.basic_mediavideo_iv_mic_card, poster());
        RxBus.getDefault().post(new IMediaVideoBasicClient_onLeaveClear_EventArgs());
        assertEquals(View.GONE, shown());

        core(IChannelLinkCore.class).answer("getChannelState", ChannelState.In_Channel)
                .answer("getCurrentChannelInfo", new ChannelInfo(1, 2, ChannelInfo.ChannelMode.Free_Mode));
        RxBus.getDefault().post(new IMediaVideoBasicClient_onSetMicCardUrl_EventArgs());
        idleMainLooper();
        assertEquals(View.GONE, shown());
    }

    @Test
    public void aLostNetworkShowsTheLabelUntilItIsBackAndReleaseEndsIt() {
        mic = new MicCardController(root);
        network(ConnectedViaWifi, NetworkUnavailable);
        assertEquals(View.VISIBLE, network.getVisibility());
        assertEquals(View.VISIBLE, shown());
        PluginBus.INSTANCE.get().post(new IMediaVideoBasicClient_showContentRecommendComponent_EventArgs());
        assertEquals(View.GONE, card.getVisibility());

        network(ConnectedViaWifi, ConnectedViaMobile); // no loss: nothing changes
        assertEquals(View.VISIBLE, network.getVisibility());
        network(NetworkUnavailable, ConnectedViaMobile);
        assertEquals(View.GONE, network.getVisibility());
        assertEquals(View.GONE, shown());

        mic.showRootView();
        mic.release();
        videoSwitch(true);
        player(VideoPlayStatus.PLAYING);
        // The root was shown just before release, and neither video mode nor PLAYING hides it
        // afterwards.
        assertEquals(View.VISIBLE, shown()); // released: it follows neither the bus nor the player
    }
}
