/*
 * Tests the bar's beads by child index: danmu at 0, menu at 1, ShenYou at 2, and the two
 * server-configured beads at 3 and 4 when their configs are served. Cores get recorded answers: in
 * channel 1/2, top mic 100, PK gift 20001, AR state token app1, and gift icon visible. Every
 * PluginBus event is collected in pluginEvents. setUp resets the static state the beads read, and
 * tearDown destroys the activity and clears the RxJava scheduler hooks that one test installs.
 */
package com.yy.mobile.ui.profile.bead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_onClickSwitchDanmuStatus_EventArgs;
import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onHotGiftIconShown_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onReceiveMstate_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_pkLoserGiftInfoNotify_EventArgs;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.live.module.giftdanmu.LiveDanMuUtil;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.liveapi.necklace.BeadsConfig;
import com.yy.mobile.liveapi.necklace.scene.SceneState;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.liveapi.pk.IPkScenenGiftCore;
import com.yy.mobile.liveapi.pk.PkLoserGiftInfo;
import com.yy.mobile.liveapi.pk.PkScenenConfig;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.chatemotion.uicore.ILiveFilterCore;
import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.gift.guid.CircleProgressView;
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.StandInCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelOneChat0neMessage;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class BottomBarBeadsTest {
    @Rule
    public final HostRule host = new HostRule();

    private final List<Object> pluginEvents = new ArrayList<>();
    private Disposable pluginBus;
    private ActivityController<FragmentActivity> controller;
    private InteractiveExpandComponent bar;

    @Before
    public void setUp() {
        // Danmu starts enabled, and the scene subjects start at not-shown and packet type 0, so
        // one test's changes don't leak into the next.
        LiveDanMuUtil.getInstance().setDanmuEnabled(true);
        SceneState.observableIsShenyouShow.onNext(false);
        SceneState.observableScenePacketType.onNext(0);
        // Null configs leave the two server beads out unless a test serves its own.
        BeadsConfig.serve(InteractiveExpandComponent.BEAD_DYNAMIC, null);
        BeadsConfig.serve(InteractiveExpandComponent.BEAD_SPECIAL_CONFIG_GIFT, null);
        // Clears the router's navigation log so the server-bead test can index it from 0.
        ARouter.getInstance().getNavigated().clear();
        AbstractPrivateChatComponent.AbstractPrivateIsShowTag = false;
        // These answers give an in-channel state for channel 1/2 with top mic 100; the values
        // reappear in the expected PK and gift requests.
        core(IChannelLinkCore.class).answer("getChannelState", com.yymobile.core.channel.ChannelState.In_Channel)
                .answer("getCurrentChannelInfo", new ChannelInfo(1, 2, ChannelInfo.ChannelMode.Free_Mode))
                .answer("getCurrentTopMicId", 100L);
        // Sets a PK config with gift 20001 and AR state token app1; the state reply tagged app1 is
        // the one the bar acts on.
        core(IPkScenenGiftCore.class).answer("getPkScenenConfig", new PkScenenConfig(0, 20001)).answer("reqArState", "app1");
        core(IGiftUICore.class).answer("isGiftIconVisible", true);
        // Collects every PluginBus event for the danmu and gift icon checks.
        pluginBus = PluginBus.INSTANCE.get().register(Object.class).subscribe(pluginEvents::add);
    }

    @After
    public void tearDown() {
        pluginBus.dispose();
        if (controller != null) {
            controller.destroy();
        }
        // Undoes the scheduler handlers that the private-message test sets, since RxJavaPlugins
        // hooks are global and would stay installed for later tests.
        RxJavaPlugins.reset();
    }

    /**
     * Returns the recorder of the core registered for the interface, used both to set answers and
     * to read requests.
     */
    private static StandInCore core(Class<?> type) {
        return StandInCore.of(ICoreManagerBase.getCore(type));
    }

    /** The bottom bar as the live room mounts it; its beads' views in the order created. */
    private ViewGroup mount() {
        // The activity is built only here, so answers a test sets before mount() are already in
        // place when the bar starts.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        bar = new InteractiveExpandComponent();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar).commitNow();
        return (ViewGroup) bar.getView();
    }

    /**
     * Sends a configuration change with only the orientation replaced, without recreating the
     * activity.
     */
    private static void rotate(ViewGroup necklace, int orientation) {
        Configuration config = new Configuration(necklace.getResources().getConfiguration());
        config.orientation = orientation;
        necklace.dispatchConfigurationChanged(config);
    }

    /**
     * Posts a PK loser-gift notice for the given top sid with the given count out of 10, then
     * idles the looper; the tests expect only top sid 1, the current channel, to show the bead.
     */
    private static void post(long topSid, int eraserNum) {
        RxBus.getDefault().post(new IPKClient_pkLoserGiftInfoNotify_EventArgs(
                new PkLoserGiftInfo(topSid, 2, 1, 0, eraserNum, 10, Collections.emptyMap())));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the isShow value of the latest switch-danmu event collected from PluginBus.
     */
    private boolean lastDanmuShow() {
        Boolean show = null;
        for (Object e : pluginEvents) {
            if (e instanceof IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs) {
                show = ((IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs) e).isShow();
            }
        }
        return show;
    }

    @Test
    @Config(qualifiers = "land")
    public void danmuBeadSwitchesBulletCommentsInLandscapeOnly() {
        // The landscape qualifier makes the danmu bead visible from the start; with no server
        // configs the bar has 3 beads.
        ViewGroup necklace = mount();
        View danmu = necklace.getChildAt(0);
        assertEquals(3, necklace.getChildCount());
        assertEquals(View.VISIBLE, danmu.getVisibility());
        // Mounting with danmu enabled posts a switch event that shows danmu.
        assertTrue(lastDanmuShow());

        // Each tap flips the danmu setting, toasts the new state, posts a matching switch event
        // and changes the icon; the off icon is checked by its resource id.
        danmu.performClick();
        assertEquals("弹幕已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(LiveDanMuUtil.getInstance().isDanmuEnabled());
        assertFalse(lastDanmuShow());
        assertEquals(R.drawable.ic_off_danmu_mi, shadowOf(danmu.findViewById(R.id.iv_interactive_expand_danmu)
                .getBackground()).getCreatedFromResId());
        danmu.performClick();
        assertEquals("弹幕已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(lastDanmuShow());

        // Turning to portrait hides the danmu bead.
        rotate(necklace, Configuration.ORIENTATION_PORTRAIT);
        assertEquals(View.GONE, danmu.getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void bannedBulletsHideTheDanmuBeadAndGameTemplateTakesTheTap() {
        // Bullet state 1 hides the bead at mount, turns danmu off and posts a hide event.
        core(ILiveFilterCore.class).answer("getBulletScreenState", 1);
        core(IChannelLinkCore.class).answer("isGameTeplate", true);
        View danmu = mount().getChildAt(0);
        assertEquals(View.GONE, danmu.getVisibility());
        assertFalse(lastDanmuShow());
        assertFalse(LiveDanMuUtil.getInstance().isDanmuEnabled());

        // Events are cleared so the tap's first event sits at index 0.
        pluginEvents.clear();
        // In a game template the tap shows no toast and only posts a click event on PluginBus.
        danmu.performClick();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(pluginEvents.get(0) instanceof IDanmuViewBasicClient_onClickSwitchDanmuStatus_EventArgs);
    }

    @Test
    public void menuBeadShowsInPortraitWithItsRedDotAndOpensTheSlideMenu() {
        // The red-dot list names MenuBead, so the menu's dot shows.
        core(IBasicFunctionCore.class).answer("getSlideMenuRedDotList", Arrays.asList("MenuBead", "gift"));
        ViewGroup necklace = mount();
        View menu = necklace.getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_more_menu_red_dot).getVisibility());

        // A tap opens the slide functions and clears the MenuBead red dot.
        menu.performClick();
        List<String> requests = core(IBasicFunctionCore.class).getRequests();
        assertTrue(requests.containsAll(Arrays.asList("showSlideFunctionsComponent()", "removeSlideMenuRedDot(MenuBead)")));

        // With no red-dot list answered, the menu bead hides in landscape; back in portrait it
        // shows again without its dot.
        core(IBasicFunctionCore.class).answer("getSlideMenuRedDotList", null);
        rotate(necklace, Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(View.GONE, menu.getVisibility());
        rotate(necklace, Configuration.ORIENTATION_PORTRAIT);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_more_menu_red_dot).getVisibility());
    }

    @Test
    public void privateMessageTipOpensTheChatBehindTheLoginGate() {
        // Timed steps on the computation scheduler wait for advanceTimeBy, while IO work runs
        // inline on the calling thread.
        TestScheduler timer = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // A one-slot array lets the test change the anonymous core's answer later.
        boolean[] intercept = {true};
        // Only the private-chat interception varies; the other overrides return null or false.
        ICoreManagerBase.registerCore(AbsChannelControllerCore.class, new AbsChannelControllerCore() {
            public io.reactivex.Observable<Boolean> querySubscribeObservable(long uid) { return null; }
            public boolean isInterceptShowLeaveChannelTip(long uid, FragmentActivity a) { return false; }
            public boolean isInterceptShowPersonalCard(long u, boolean b, int f, FragmentManager m, boolean n, String h) { return false; }
            public boolean isInterceptShowSlideFunctionsComponent() { return false; }
            public boolean isInterceptPrivateChatComponent(long uid, FragmentManager fm) { return intercept[0]; }
            public Fragment interceptNewProgramInfoFragmentInstance(long uid) { return null; }
        });
        mount();
        // An incoming message from uid 42 shows the tip popup, and after 500 ms of scheduler time
        // the sender's profile is requested.
        RxBus.getDefault().post(new ChannelOneChat0neMessage(42, "a", 7, "me", "hi"));
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        timer.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        assertTrue(core(IProfileCore.class).getRequests().contains("requestProfile(42)"));

        // Tapping the tip while logged out closes it and asks for the login dialog with the host
        // activity.
        tip.getContentView().performClick();
        assertFalse(tip.isShowing());
        assertEquals("showLoginDialog(" + controller.get() + ")", core(BaseFragmentApi.class).getRequests().get(0));

        LoginUtil.login(7);
        // Once logged in as 7, a message the user sent themself leaves the tip closed.
        RxBus.getDefault().post(new ChannelOneChat0neMessage(7, "me", 42, "a", "my own"));
        assertFalse(tip.isShowing());
        RxBus.getDefault().post(new ChannelOneChat0neMessage(43, "b", 7, "me", "hello"));
        // While the controller core intercepts, the tap does not add the private chat under the
        // bar.
        tip.getContentView().performClick();
        ShadowLooper.idleMainLooper();
        assertNull(bar.getChildFragmentManager().findFragmentByTag("AbstractPrivateChatComponent"));

        // Without interception, the chat fragment is added and statistic 51032 with label 0010 is
        // sent.
        intercept[0] = false;
        RxBus.getDefault().post(new ChannelOneChat0neMessage(43, "b", 7, "me", "again"));
        tip.getContentView().performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(bar.getChildFragmentManager().findFragmentByTag("AbstractPrivateChatComponent"));
        assertTrue(core(IHiidoStatisticCore.class).getRequests().contains("sendEventStatistic(7, 51032, 0010)"));
    }

    @Test
    public void shenYouBeadShowsTheLoserGiftAndSendsItAfterTheExplanation() {
        // Logging in lets the taps below act instead of asking for login.
        LoginUtil.login(7);
        View shenYou = mount().getChildAt(2);
        // Mounting asks for the loser-gift info of channel 1/2 with top mic 100.
        assertEquals("[reqPCrossPKArGiftInfo(1, 2, 100)]", core(IPkScenenGiftCore.class).getRequests().toString());
        // A notice for top sid 9 is ignored because the current channel is 1.
        post(9, 5);
        assertEquals(View.GONE, shenYou.getVisibility());

        post(1, 5);
        assertEquals(View.VISIBLE, shenYou.getVisibility());
        CircleProgressView ring = shenYou.findViewById(R.id.cpv_circle_progress);
        // 5 of 10 gives progress 50 on the ring.
        assertEquals(50, ring.getProgress());
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The tip and the scene flag show along with the bead, and the last PluginBus event
        // reports the hot gift icon as shown.
        assertEquals("#快送上热度礼物#\n集齐10个礼物触发直播间特效", ((android.widget.TextView) tip.getContentView()).getText().toString());
        assertTrue(SceneState.observableIsShenyouShow.getValue());
        assertTrue(((IGiftClient_onHotGiftIconShown_EventArgs) pluginEvents.get(pluginEvents.size() - 1)).isShown());

        // The first tap opens the explanation popup and sends nothing.
        shenYou.performClick();
        ShadowLooper.idleMainLooper();
        Fragment popup = controller.get().getSupportFragmentManager().findFragmentByTag("pk_send_gift_pop");
        assertEquals("累计10个,消除止血贴", popup.getArguments().getString("args_msg"));
        assertTrue(core(IGiftCore.class).getRequests().isEmpty());
        // At 6 of 10 the ring reads 60.
        post(1, 6);
        assertEquals(60, ring.getProgress());
        // The second tap sends gift 20001 to top mic 100, with arguments 1 and 1 and the
        // global-gift extra.
        shenYou.performClick();
        assertEquals("[sendGift(20001, 100, 1, 1, {isGlobalGift=1})]", core(IGiftCore.class).getRequests().toString());
    }

    @Test
    public void shenYouTapAsksTheAnchorStateFirstAndHidesInPk() {
        View shenYou = mount().getChildAt(2);
        post(1, 5);
        // When logged out, the tap asks for the login dialog exactly once.
        shenYou.performClick();
        assertEquals(1, LoginUtil.getLoginDialogRequests());

        LoginUtil.login(7);
        // In the initial state, a tap first asks for the AR state of channel 1/2 with top mic 100.
        core(IPkScenenGiftCore.class).answer("isInitialState", true);
        shenYou.performClick();
        assertTrue(core(IPkScenenGiftCore.class).getRequests().contains("reqArState(1, 2, 100)"));
        // A state reply tagged with anything other than app1 is ignored; the reply tagged app1
        // with state 2 brings the toast saying the anchor's device cannot show the effect.
        RxBus.getDefault().post(new IPKClient_onReceiveMstate_EventArgs(new PkScenenConfig(2, 20001), "other"));
        assertNull(ShadowToast.getLatestToast());
        RxBus.getDefault().post(new IPKClient_onReceiveMstate_EventArgs(new PkScenenConfig(2, 20001), "app1"));
        assertEquals("由于主播设备不支持显示脸萌特效，不可赠送道具礼物", ShadowToast.getTextOfLatestToast());

        // Leaving the channel hides the bead.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        assertEquals(View.GONE, shenYou.getVisibility());
        post(1, 5);
        ((PkCoreImpl) ICoreManagerBase.getCore(IPkCore.class)).setPkShow(true);
        // While PK is shown, a new notice keeps the bead hidden and the scene flag false.
        post(1, 5);
        assertEquals(View.GONE, shenYou.getVisibility());
        assertFalse(SceneState.observableIsShenyouShow.getValue());
    }

    @Test
    public void serverBeadsOpenTheirLinksAndTheSpecialGiftGivesWay() {
        // Served configs add a dynamic bead at index 3 and a special-gift bead at index 4, each
        // opening its own link.
        BeadsConfig.serve(InteractiveExpandComponent.BEAD_DYNAMIC, new BeadsConfig(null, "yymobile://test/page"));
        BeadsConfig.serve(InteractiveExpandComponent.BEAD_SPECIAL_CONFIG_GIFT, new BeadsConfig(null, "yymobile://gift/special"));
        ViewGroup necklace = mount();
        View dynamic = necklace.getChildAt(3);
        View special = necklace.getChildAt(4);
        assertEquals(View.VISIBLE, dynamic.getVisibility());
        // The special-gift bead stays hidden while logged out.
        assertEquals(View.GONE, special.getVisibility());
        dynamic.performClick();
        assertEquals("[yymobile://test/page]", ARouter.getInstance().getNavigated().toString());

        LoginUtil.login(7);
        // After login, re-sending packet type 0 shows the special-gift bead.
        SceneState.observableScenePacketType.onNext(0);
        assertEquals(View.VISIBLE, special.getVisibility());
        special.performClick();
        // This is the router's second navigation, after the dynamic bead's.
        assertEquals("yymobile://gift/special", ARouter.getInstance().getNavigated().get(1).toString());
        // Packet type 3 hides it.
        SceneState.observableScenePacketType.onNext(3);
        assertEquals(View.GONE, special.getVisibility());
        SceneState.observableScenePacketType.onNext(0);
        // Showing the ShenYou bead hides the special-gift bead even at packet type 0.
        post(1, 5);
        assertEquals(View.GONE, special.getVisibility());
    }
}
